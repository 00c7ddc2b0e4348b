/*
 * Checks that a photo reaches the sticker editor from the camera or the gallery, with the test
 * answering the intents the editor starts by handing results back through Robolectric's shadows.
 * Before each test the shared PhotoPickScreen.bmp is cleared and a fake media provider is
 * registered. Each test then writes a JPEG to external storage, feeds the editor a result, and
 * reads the bitmap that the StickerView shows.
 */
package com.km.love.stickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The photo from the camera or the gallery, the test playing the camera's and the gallery's part. */
@RunWith(RobolectricTestRunner.class)
public class PhotoSourceTest {

    /**
     * The device's media provider: every image it is asked for is the file in path, and a file that
     * the camera is to write gets a content address, as the platform asks it for one.
     */
    public static class Media extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance; a test sets it before the
         * gallery pick, and it is not reset between tests.
         */
        static String path;

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // Method, arg and extras are ignored, so every call gets the same content address.
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
            return out;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Uri, projection, selection and order are ignored: every query, whatever image it
            // names, yields one row whose DATA column is path, so any content address resolves to
            // the file the test wrote.
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[] {path});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // True tells the platform that the provider loaded.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Nothing is stored: insert, delete and update change nothing and report no rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void noPhotoYet() {
        // The photo lives in a static field, so a bitmap left by an earlier test would otherwise
        // reach this test's editor.
        PhotoPickScreen.bmp = null;
        // Registers Media under the media authority, so the editor's queries for MediaStore
        // content reach it.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
    }

    private static File jpeg(File file, int width, int height, int color) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        // Quality 100 keeps the colour close, but JPEG still shifts pixels slightly, which is why
        // assertReddish checks ranges rather than comparing with Color.RED.
        StickerActivityTest.solid(width, height, color).compress(Bitmap.CompressFormat.JPEG, 100, out);
        out.close();
        return file;
    }

    /** Taps a launcher button and opens the editor that it starts. */
    private static StickerActivity editorFromLauncher(int button) {
        // setup() takes the activity through create, start and resume, so its views exist and can
        // be clicked.
        PhotoPickScreen launcher = Robolectric.buildActivity(PhotoPickScreen.class).setup().get();
        launcher.findViewById(button).performClick();
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        // The launcher's intent carries the photo-choice extra; building the editor from it makes
        // the editor start the camera or the chooser during setup, which the tests then read back.
        return Robolectric.buildActivity(StickerActivity.class, intent).setup().get();
    }

    private static Bitmap shown(StickerActivity editor) {
        return ((StickerView) editor.findViewById(R.id.sticker)).getBitmap();
    }

    private static void assertReddish(int pixel) {
        assertTrue(Color.red(pixel) > 200 && Color.blue(pixel) < 60);
    }

    @Test
    public void cameraPhotoOpensInTheEditor() throws IOException {
        StickerActivity editor = editorFromLauncher(R.id.imgCamera);
        // The editor asked for a result, so its intent is found among the activities started for
        // result.
        Intent camera = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera result carries no data, so the editor is expected to read the photo from this
        // file; writing it before the result arrives plays the camera's capture.
        jpeg(new File(Environment.getExternalStorageDirectory(), "temp_img.jpg"), 30, 40, Color.RED);

        shadowOf(editor).receiveResult(camera, Activity.RESULT_OK, null);

        assertEquals(30, shown(editor).getWidth());
        assertEquals(40, shown(editor).getHeight());
        // (15, 20) is the centre of the 30x40 photo.
        assertReddish(shown(editor).getPixel(15, 20));
        // The editor stores the decoded photo in the shared field, and the view shows that same
        // object.
        assertSame(PhotoPickScreen.bmp, shown(editor));
    }

    @Test
    public void galleryImageOpensInTheEditor() throws IOException {
        Media.path = jpeg(new File(Environment.getExternalStorageDirectory(), "picked.jpg"), 50, 20, Color.RED)
                .getPath();

        StickerActivity editor = editorFromLauncher(R.id.imgGallery);
        Intent chooser = shadowOf(editor).getNextStartedActivityForResult().intent;
        // The gallery pick is wrapped in a chooser, so the ACTION_PICK intent sits in the
        // chooser's EXTRA_INTENT.
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The returned address is not the one the provider hands out; Media.query ignores it and
        // answers with the picked file all the same.
        shadowOf(editor).receiveResult(chooser, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));

        assertEquals(50, shown(editor).getWidth());
        // (25, 10) is the centre of the 50x20 photo.
        assertReddish(shown(editor).getPixel(25, 10));
    }

    @Test
    public void photoChosenInTheEditorReplacesThePhotoAndStickersStay() throws IOException {
        // A tall 50x200 blue photo, set as the launcher would set it, so the editor is built
        // without a launcher intent.
        PhotoPickScreen.bmp = StickerActivityTest.solid(50, 200, Color.BLUE);
        StickerActivity editor = Robolectric.buildActivity(StickerActivity.class).setup().get();
        StickerView view = (StickerView) editor.findViewById(R.id.sticker);
        Bitmap screen = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(screen));
        editor.findViewById(R.id.buttonNotchUp).performClick();
        ((ViewGroup) editor.findViewById(R.id.containerCategory)).getChildAt(1).performClick();
        ((ViewGroup) editor.findViewById(R.id.containerSubCategory)).getChildAt(0).performClick();

        ArrayList<View> photo = new ArrayList<View>();
        editor.getWindow().getDecorView().findViewsWithText(photo, "Photo", View.FIND_VIEWS_WITH_TEXT);
        photo.get(0).performClick();
        // Idling the main looper lets the fragment transaction commit, so the dialog fragment can
        // be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        PhotoChooserDialogFragment chooser = (PhotoChooserDialogFragment) editor.getSupportFragmentManager()
                .findFragmentByTag("picture");
        ((TextView) chooser.getDialog().findViewById(R.id.camera)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Either outcome passes: the dialog released, or still held but no longer showing.
        assertFalse(chooser.getDialog() != null && chooser.getDialog().isShowing());

        Intent camera = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        jpeg(new File(Environment.getExternalStorageDirectory(), "temp_img.jpg"), 80, 40, Color.RED);
        shadowOf(editor).receiveResult(camera, Activity.RESULT_OK, null);

        assertEquals(80, shown(editor).getWidth());
        // The single sticker added before the photo changed is kept.
        assertEquals(1, view.getImages().size());
        // The wide photo fills the screen's width, with no side gaps left from the tall one.
        view.draw(new Canvas(screen));
        // 40 px above the middle still falls inside the 80x40 photo as long as its drawn height
        // exceeds 80, and x = 2 is where a side gap would show.
        assertReddish(screen.getPixel(2, view.getHeight() / 2 - 40));
    }

    @Test
    public void cancelledPickWithNoPhotoClosesTheEditor() {
        StickerActivity editor = editorFromLauncher(R.id.imgGallery);
        Intent chooser = shadowOf(editor).getNextStartedActivityForResult().intent;

        // bmp is still null from noPhotoYet, so with a cancelled pick the editor has no photo and
        // finishes.
        shadowOf(editor).receiveResult(chooser, Activity.RESULT_CANCELED, null);

        assertTrue(editor.isFinishing());
    }
}
