/*
 * Drives the sticker editor as a user would: each test starts from a 200x100 blue photo in the
 * shared PhotoPickScreen.bmp, opens StickerActivity, and works it by clicking views found by id or
 * text and by dispatching synthetic MotionEvents to the StickerView. Results are read from the
 * view's Image list, from pixels of the view drawn into a bitmap, and from the PNG that a save
 * writes to external storage.
 */
package com.km.love.stickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The editor's jobs, run as the launcher opens it with a photo already set. */
@RunWith(RobolectricTestRunner.class)
public class StickerActivityTest {

    /**
     * Both are set afresh by openEditor before each test.
     */
    private StickerActivity activity;
    private StickerView view;

    @Before
    public void openEditor() {
        PhotoPickScreen.bmp = solid(200, 100, Color.BLUE);
        activity = Robolectric.buildActivity(StickerActivity.class).setup().get();
        // Runs what the editor posted to the main looper during setup, so each test starts after
        // that work is done.
        shadowOf(Looper.getMainLooper()).idle();
        view = (StickerView) activity.findViewById(R.id.sticker);
    }

    /**
     * Also used by PhotoSourceTest to build photos; the whole bitmap is one colour, so any pixel
     * can be checked against it.
     */
    static Bitmap solid(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    private void click(String text) {
        ArrayList<View> found = new ArrayList<View>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the given string, ignoring case;
        // the first match is clicked, and no match at all throws IndexOutOfBoundsException.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    private ViewGroup items() {
        return (ViewGroup) activity.findViewById(R.id.containerSubCategory);
    }

    /** Opens the category bar and the first category, and adds its items in turn. */
    private Image addSticker(int item) {
        activity.findViewById(R.id.buttonNotchUp).performClick();
        ((ViewGroup) activity.findViewById(R.id.containerCategory)).getChildAt(0).performClick();
        items().getChildAt(item).performClick();
        // New stickers go to the end of the list, the top of the stack, so the last one is the
        // sticker just added.
        return view.getImages().get(view.getImages().size() - 1);
    }

    /** One touch event; xy holds x and y for each finger, index the finger that goes down or up. */
    private void touch(int action, int index, float... xy) {
        // Two floats per finger: an xy of length 4 makes a two-pointer event.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Pointer ids equal the positions in xy, so finger 1 keeps id 1 from its down to its
            // up.
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
        }
        // The finger index goes into the action's pointer-index bits, so ACTION_POINTER_DOWN with
        // index 1 becomes 0x0105. Times are 0, x and y precision 1, and meta state, buttons,
        // device, edge flags, source and flags 0.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action | index << MotionEvent.ACTION_POINTER_INDEX_SHIFT,
                n, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    private void drag(float fromX, float fromY, float toX, float toY) {
        touch(MotionEvent.ACTION_DOWN, 0, fromX, fromY);
        touch(MotionEvent.ACTION_MOVE, 0, toX, toY);
        touch(MotionEvent.ACTION_UP, 0, toX, toY);
    }

    /** Two fingers go down at from, move to to, and lift. */
    private void pinch(float[] from, float[] to) {
        // The first finger goes down alone, with only its own coordinates; the second then joins
        // with both fingers' coordinates, and one move carries both fingers to their targets.
        touch(MotionEvent.ACTION_DOWN, 0, from[0], from[1]);
        touch(MotionEvent.ACTION_POINTER_DOWN, 1, from);
        touch(MotionEvent.ACTION_MOVE, 0, to);
        // The second finger lifts first, then the first finger ends the gesture at its target.
        touch(MotionEvent.ACTION_POINTER_UP, 1, to);
        touch(MotionEvent.ACTION_UP, 0, to[0], to[1]);
    }

    @Test
    public void categoryBarShowsItemsAndBackHidesThem() {
        View categories = activity.findViewById(R.id.layoutCategory);
        View subCategories = activity.findViewById(R.id.layoutSubCategory);
        assertEquals(View.GONE, categories.getVisibility());

        activity.findViewById(R.id.buttonNotchUp).performClick();
        assertEquals(View.VISIBLE, categories.getVisibility());
        // Seven categories, of which the fifth, index 4, holds ten items.
        assertEquals(7, ((ViewGroup) activity.findViewById(R.id.containerCategory)).getChildCount());

        ((ViewGroup) activity.findViewById(R.id.containerCategory)).getChildAt(4).performClick();
        assertEquals(View.VISIBLE, subCategories.getVisibility());
        assertEquals(10, items().getChildCount());

        click("Back");
        assertEquals(View.GONE, subCategories.getVisibility());
        assertEquals(View.VISIBLE, categories.getVisibility());

        activity.findViewById(R.id.buttonNotchDown).performClick();
        assertEquals(View.GONE, categories.getVisibility());
    }

    @Test
    public void eachItemTapAddsAStickerOnTop() {
        Image first = addSticker(0);
        // A second tap on the same item adds another sticker rather than selecting the first.
        items().getChildAt(0).performClick();

        assertEquals(2, view.getImages().size());
        assertSame(first, view.getImages().get(0));
        Image second = view.getImages().get(1);
        // Item 0's bitmap is 64 px wide, and a new sticker is centred in the view to within half a
        // pixel.
        assertEquals(64, second.getBitmap().getWidth());
        assertEquals(view.getWidth() / 2f, second.getCenterX(), 0.5f);
        assertEquals(view.getHeight() / 2f, second.getCenterY(), 0.5f);
    }

    @Test
    public void oneFingerDragsTwoFingersScaleAndTurn() {
        Image sticker = addSticker(0);
        float x = sticker.getCenterX();
        float y = sticker.getCenterY();

        // One finger moves the sticker by exactly the finger's travel, (40, 25).
        drag(x, y, x + 40, y + 25);
        assertEquals(x + 40, sticker.getCenterX(), 0.01f);
        assertEquals(y + 25, sticker.getCenterY(), 0.01f);

        x += 40;
        y += 25;
        // Fingers 60 px apart across become 120 px apart upright: the distance doubles, giving
        // scale 2 on both axes, and the line between them turns from 0 to π/2. Their midpoint
        // stays at (x, y), so the centre does not move.
        pinch(new float[] {x - 30, y, x + 30, y}, new float[] {x, y - 60, x, y + 60});
        assertEquals(2, sticker.getScaleX(), 0.01f);
        assertEquals(2, sticker.getScaleY(), 0.01f);
        assertEquals(Math.PI / 2, sticker.getAngle(), 0.01f);
        assertEquals(x, sticker.getCenterX(), 0.01f);
    }

    @Test
    public void saveWritesThePhotoWithTheStickerAsTheScreenShowsItAndCloses() {
        Image sticker = addSticker(0);
        // (32, 48) lies inside the 64 px wide sticker bitmap; its colour is what should appear
        // where the sticker covers the photo.
        int stickerColor = sticker.getBitmap().getPixel(32, 48);
        float x = sticker.getCenterX() + 60;
        float y = sticker.getCenterY() + 20;
        // The drag moves the centre by (60, 20) to (x, y). The pinch then keeps the fingers 60 px
        // apart, so the scale stays 1, and turns the line between them from pointing down to
        // pointing left, a quarter turn.
        drag(sticker.getCenterX(), sticker.getCenterY(), x, y);
        // A quarter turn: the sticker's apex, at its top, now points right.
        pinch(new float[] {x, y - 30, x, y + 30}, new float[] {x + 30, y, x - 30, y});

        // What the screen shows: the sticker over the letterboxed photo.
        Bitmap screen = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(screen));
        // Done shows the bottom buttons, among them Save.
        activity.findViewById(R.id.buttonDone).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutBottomButton).getVisibility());
        click("Save");

        assertTrue(activity.isFinishing());
        File folder = new File(Environment.getExternalStorageDirectory()
                + activity.getString(R.string.image_path)).getParentFile();
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("image_\\d{14}\\.png"));
        Bitmap png = BitmapFactory.decodeFile(saved[0].getPath());
        // The file keeps the photo's own 200 px width, not the view's, so screen points must be
        // mapped into photo pixels to compare.
        assertEquals(200, png.getWidth());
        // The photo is 200x100 fitted to the view's width with equal gaps above and below. Left of
        // the turned sticker's top is the sticker, right of it the photo, on screen and in the file.
        float ratio = 200f / view.getWidth();
        // ratio is photo pixels per screen pixel, so the photo's drawn height is 100 / ratio. For
        // a 400x600 view: ratio 0.5, drawn height 200, gap 200, and screen point (x, y) maps to
        // file pixel (x * 0.5, (y - 200) * 0.5).
        float gap = (view.getHeight() - 100 / ratio) / 2;
        int[] expected = {stickerColor, Color.BLUE};
        for (int i = 0; i < 2; i++) {
            // Points 16 px left and right of the centre and 16 px above it: i = 0 should land on
            // the sticker, i = 1 on the blue photo.
            float screenX = x - 16 + 32 * i;
            float screenY = y - 16;
            assertEquals(expected[i], screen.getPixel((int) screenX, (int) screenY));
            assertEquals(expected[i], png.getPixel((int) (screenX * ratio), (int) ((screenY - gap) * ratio)));
        }
    }

    @Test
    public void aSaveThatCannotWriteSaysSoAndKeepsTheEditorOpen() throws IOException {
        File folder = new File(Environment.getExternalStorageDirectory()
                + activity.getString(R.string.image_path)).getParentFile();
        // A file where the folder should be, so the output file can't be opened.
        folder.getParentFile().mkdirs();
        // createNewFile returns true only when it made a new file, so nothing stood at the
        // folder's path before.
        assertTrue(folder.createNewFile());
        addSticker(0);

        activity.findViewById(R.id.buttonDone).performClick();
        click("Save");

        assertFalse(activity.isFinishing());
        // The failure is shown as a toast, read here from Robolectric's shadow.
        assertEquals("Unable to save", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRestoredEditorWhosePhotoIsGoneCloses() {
        PhotoPickScreen.bmp = null;
        // setup(Bundle) hands saved state to onCreate, as when the system recreates the editor;
        // with bmp null there is no photo, and the editor finishes at once.
        assertTrue(Robolectric.buildActivity(StickerActivity.class).setup(new Bundle()).get().isFinishing());
    }

    @Test
    public void topmostStickerUnderTheFingerIsTakenAndComesToTheFront() {
        Image below = addSticker(0);
        // The second sticker is added above the first, at the same centre.
        Image above = addSticker(1);
        float x = above.getCenterX();
        float y = above.getCenterY();
        // Both are under (x, y), and only the top one moves.
        drag(x, y, x + 40, y);
        assertEquals(x + 40, above.getCenterX(), 0.01f);
        assertEquals(x, below.getCenterX(), 0.01f);

        // Only the lower sticker is under x - 25; taking it brings it to the front.
        touch(MotionEvent.ACTION_DOWN, 0, x - 25, y);
        // A tap with no move is enough to bring the sticker to the front, index 1.
        touch(MotionEvent.ACTION_UP, 0, x - 25, y);
        assertSame(below, view.getImages().get(1));

        // Both are under x + 20 now, and the one in front moves.
        drag(x + 20, y, x + 20, y + 30);
        // below, now in front, moves 30 px down, while above keeps its y.
        assertEquals(y + 30, below.getCenterY(), 0.01f);
        assertEquals(y, above.getCenterY(), 0.01f);
    }

    @Test
    public void aMoveOffTheDisplayIsRefusedAndTheStickerStays() {
        Image sticker = addSticker(0);
        float x = sticker.getCenterX();
        float y = sticker.getCenterY();

        touch(MotionEvent.ACTION_DOWN, 0, x, y);
        touch(MotionEvent.ACTION_MOVE, 0, x + 10, y);
        // -x is left of the view's left edge. That move is refused, and the sticker keeps the
        // position from the accepted move to x + 10.
        touch(MotionEvent.ACTION_MOVE, 0, -x, y);
        touch(MotionEvent.ACTION_UP, 0, -x, y);

        assertEquals(x + 10, sticker.getCenterX(), 0.01f);
        assertEquals(y, sticker.getCenterY(), 0.01f);
    }

    @Test
    public void afterATrackballPressTwoFingersScaleXAndYApartAndNoLongerTurn() {
        Image sticker = addSticker(0);
        float x = sticker.getCenterX();
        float y = sticker.getCenterY();

        // A trackball ACTION_DOWN sent to the activity; obtain's arguments are down time, event
        // time, action, x, y and meta state.
        activity.dispatchTrackballEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // The horizontal gap between the fingers goes from 60 to 120 while the vertical gap stays
        // 60, so x scales by 2 and y by 1. The line between the fingers also tilts from 45 degrees
        // to a shallower angle, yet the angle stays 0.
        pinch(new float[] {x - 30, y - 30, x + 30, y + 30}, new float[] {x - 60, y - 30, x + 60, y + 30});

        assertEquals(2, sticker.getScaleX(), 0.01f);
        assertEquals(1, sticker.getScaleY(), 0.01f);
        assertEquals(0, sticker.getAngle(), 0.0001f);
    }
}
