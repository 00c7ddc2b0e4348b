/*
 * Keeps one sticker's bitmap and geometry and draws it onto a canvas. load() records the display
 * size and a centred starting place. setPos() takes new geometry from a PositionAndScale. The
 * min/max getters derive the box used by both draw() and containsPoint(). load() has to run before
 * setPos(), because the display size it records is the range setPos() accepts.
 */
package com.km.love.stickers;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.DisplayMetrics;

/**
 * A sticker on the photo: its bitmap drawn about a centre, with an x and a y scale and an angle in
 * radians. Its box runs from the centre half the scaled bitmap size each way.
 */
public class Image {

    private Bitmap bitmap;
    private Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /**
     * Bitmap size in pixels, read once in the constructor. The box scales these values.
     */
    private int width;
    private int height;
    /**
     * Display size from the last load(). Both stay 0 before it, and setPos() then accepts only a
     * centre at (0,0).
     */
    private int displayWidth;
    private int displayHeight;
    private float centerX;
    private float centerY;
    private float scaleX = 1;
    private float scaleY = 1;
    /**
     * In radians; draw() converts it to degrees for Canvas.
     */
    private float angle;

    public Image(Bitmap bitmap, Resources res) {
        this.bitmap = bitmap;
        width = bitmap.getWidth();
        height = bitmap.getHeight();
    }

    /** Places the sticker at its own pixel size, unturned, centred on the display. */
    public void load(Resources res) {
        DisplayMetrics metrics = res.getDisplayMetrics();
        load(res, new Rect(0, 0, metrics.widthPixels, metrics.heightPixels));
    }

    /** Places the sticker at its own pixel size, unturned, centred in bound. */
    public void load(Resources res, Rect bound) {
        // Even with a smaller bound, the limit for later moves is the whole display.
        DisplayMetrics metrics = res.getDisplayMetrics();
        displayWidth = metrics.widthPixels;
        displayHeight = metrics.heightPixels;
        // exactCenterX keeps the half pixel: a bound from 0 to 101 gives 50.5.
        centerX = bound.exactCenterX();
        centerY = bound.exactCenterY();
        scaleX = 1;
        scaleY = 1;
        angle = 0;
    }

    public void unload() {
        bitmap = null;
    }

    /**
     * Takes the centre, and the scales and the angle as the flags say. A centre off the display is
     * refused: the sticker keeps its place and false is returned.
     */
    public boolean setPos(PositionAndScale pos) {
        // The edges are included, so a centre exactly on the display's edge is taken. On a display
        // 480 wide, x 500 is refused.
        if (pos.x < 0 || pos.x > displayWidth || pos.y < 0 || pos.y > displayHeight) {
            return false;
        }
        centerX = pos.x;
        centerY = pos.y;
        if (pos.updateScale) {
            scaleX = pos.scale;
            scaleY = pos.scale;
        }
        // When both flags are set this runs second, so the separate x and y scales win over the
        // uniform one.
        if (pos.updateScaleXY) {
            scaleX = pos.scaleX;
            scaleY = pos.scaleY;
        }
        if (pos.updateAngle) {
            angle = pos.angle;
        }
        return true;
    }

    /** Draws the bitmap into its box, turned by the angle about the centre, as save() does. */
    public void draw(Canvas canvas) {
        canvas.save();
        // π/2 becomes 90 degrees, and turning about the centre keeps the box centred.
        canvas.rotate(angle * 180 / (float) Math.PI, centerX, centerY);
        // A null source rectangle draws the whole bitmap, stretched into the scaled box.
        canvas.drawBitmap(bitmap, null, new RectF(getMinX(), getMinY(), getMaxX(), getMaxY()), paint);
        canvas.restore();
    }

    /**
     * Tests the unturned box, so a turned sticker is hit in the area it would cover at angle 0.
     */
    public boolean containsPoint(float x, float y) {
        return x >= getMinX() && x <= getMaxX() && y >= getMinY() && y <= getMaxY();
    }

    public boolean isFixed() {
        return false;
    }

    /**
     * A width of 100 with scaleX 1.5 and centre 200 gives 125 here and 275 in getMaxX.
     */
    public float getMinX() {
        return centerX - width * scaleX / 2;
    }

    public float getMaxX() {
        return centerX + width * scaleX / 2;
    }

    public float getMinY() {
        return centerY - height * scaleY / 2;
    }

    public float getMaxY() {
        return centerY + height * scaleY / 2;
    }

    public float getCenterX() {
        return centerX;
    }

    public float getCenterY() {
        return centerY;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public float getAngle() {
        return angle;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Paint getPaint() {
        return paint;
    }

    /**
     * A sticker's centre, uniform scale, x and y scales and angle, with flags that say which of
     * the scales and the angle apply.
     */
    public static class PositionAndScale {

        float x;
        float y;
        float scale;
        float scaleX;
        float scaleY;
        float angle;
        boolean updateScale;
        boolean updateScaleXY;
        boolean updateAngle;

        public void set(float x, float y, boolean updateScale, float scale, boolean updateScaleXY, float scaleX,
                float scaleY, boolean updateAngle, float angle) {
            this.x = x;
            this.y = y;
            this.updateScale = updateScale;
            this.scale = scale;
            this.updateScaleXY = updateScaleXY;
            this.scaleX = scaleX;
            this.scaleY = scaleY;
            this.updateAngle = updateAngle;
            this.angle = angle;
        }
    }
}
