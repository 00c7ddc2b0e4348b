/*
 * Checks the saved-creations screen by writing PNG files into the folder the editor saves to, then
 * opening GalleryActivity the way the launcher does. png() creates the folder and one green image.
 * openFromLauncher() clicks the launcher button and starts the activity from the intent it
 * produced. label() renders a cell and reads its text.
 */
package com.km.love.stickers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My creations, opened from the launcher's button. */
@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {

    /** The folder that the editor saves into. */
    private static File folder() {
        // The image_path string holds a file path under external storage; its parent directory is
        // the folder to fill.
        return new File(Environment.getExternalStorageDirectory()
                + RuntimeEnvironment.getApplication().getString(R.string.image_path)).getParentFile();
    }

    private static void png(String name, int width) throws IOException {
        // The folder is created on demand, so a test that writes nothing leaves no folder.
        folder().mkdirs();
        FileOutputStream out = new FileOutputStream(new File(folder(), name));
        // Every file is 40 high. Tests vary only the width, which tells files apart after
        // decoding.
        StickerActivityTest.solid(width, 40, Color.GREEN).compress(Bitmap.CompressFormat.PNG, 90, out);
        out.close();
    }

    private static GalleryActivity openFromLauncher() {
        PhotoPickScreen launcher = Robolectric.buildActivity(PhotoPickScreen.class).setup().get();
        launcher.findViewById(R.id.btnView).performClick();
        return Robolectric.buildActivity(GalleryActivity.class, shadowOf(launcher).getNextStartedActivity())
                .setup().get();
    }

    private static String label(GridView grid, int position) {
        View cell = grid.getAdapter().getView(position, null, grid);
        return ((TextView) cell.findViewById(R.id.text)).getText().toString();
    }

    @Test
    public void savedPicturesShowWithTheirDates() throws IOException {
        // Names carry a yyyyMMddHHmmss stamp, which the labels turn into month, day and a 12-hour
        // time.
        png("image_20261215103000.png", 80);
        png("image_20261116213500.png", 80);
        // A file that is not a PNG is not listed, hence the count of 2.
        new File(folder(), "notes.txt").createNewFile();

        GridView grid = (GridView) openFromLauncher().findViewById(R.id.gridView);

        assertEquals(2, grid.getAdapter().getCount());
        // Compared as sets because these tests do not fix the order of cells. The stamp part
        // 213500 gives 09:35 PM.
        assertEquals(new HashSet<String>(Arrays.asList("Dec 15 10:30 AM", "Nov 16 09:35 PM")),
                new HashSet<String>(Arrays.asList(label(grid, 0), label(grid, 1))));
    }

    @Test
    public void tappingACreationOpensItOnItsOwnScreen() throws IOException {
        // Width 120 differs from the 80 used elsewhere, so the decoded width proves this exact
        // file was opened.
        png("image_20261215103000.png", 120);
        GalleryActivity gallery = openFromLauncher();
        GridView grid = (GridView) gallery.findViewById(R.id.gridView);

        // The click goes through the grid's item listener, which builds the intent for
        // ImageDisplayScreen.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Intent intent = shadowOf(gallery).getNextStartedActivity();
        ImageDisplayScreen screen = Robolectric.buildActivity(ImageDisplayScreen.class, intent).setup().get();

        ImageView image = (ImageView) screen.findViewById(R.id.imageview_showimage);
        assertEquals(120, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void withNoFolderTheWarningShowsAndTheGridIsGone() {
        // No file is written first, so the folder does not exist.
        GalleryActivity gallery = openFromLauncher();

        assertEquals(View.VISIBLE, gallery.findViewById(R.id.textWarn).getVisibility());
        assertEquals(View.GONE, gallery.findViewById(R.id.gridView).getVisibility());
    }

    @Test
    public void aNameWithoutADateIsLabelledWithTheRawText() throws IOException {
        // When the rest of the name is not a stamp, the label is that text with the image_ prefix
        // and the .png suffix dropped.
        png("image_holiday.png", 80);

        GalleryActivity gallery = openFromLauncher();

        assertEquals(View.GONE, gallery.findViewById(R.id.textWarn).getVisibility());
        assertEquals("holiday", label((GridView) gallery.findViewById(R.id.gridView), 0));
    }
}
