/*
 * Decodes the file whose path comes in the "imgPath" extra and shows it in one ImageView; nothing
 * else is kept.
 */
package com.km.love.stickers;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Shows one saved creation, the file named by the extra "imgPath".
 */
public class ImageDisplayScreen extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_display_screen);

        ImageView imageView = (ImageView) findViewById(R.id.imageview_showimage);
        // If the file cannot be decoded, BitmapFactory returns null and the view shows nothing.
        imageView.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("imgPath")));
    }
}
