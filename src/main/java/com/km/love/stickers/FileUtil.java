/*
 * Builds a PNG file name from the current local time as yyyyMMddHHmmss digits.
 */
package com.km.love.stickers;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileUtil {

	public static String getCurrentImageName() {
		DateFormat fmt = new SimpleDateFormat("yyyyMMddHHmmss");
		return fmt.format(new Date()) + ".png";
	}

}
