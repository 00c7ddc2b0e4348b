/*
 * Draws a photo letterboxed to fit the view, with the sticker images on top in list order, and
 * hands touch handling to a CustomTouch controller through the CommonListener callbacks. The
 * controller asks which image lies under a finger, reads its position, scale and angle, and writes
 * new values back; selecting an image moves it to the end of the list so it draws on top and is
 * hit first. The UI mode, cycled by trackballClicked, decides which of rotation, uniform scale or
 * separate x/y scale the controller may change. onDraw also records the letterbox margins in
 * gapRect, which the activity reads when saving.
 */
package com.km.love.stickers;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.km.love.stickers.CustomTouch.CommonListener;
import com.km.love.stickers.CustomTouch.PointInfo;
import com.km.love.stickers.Image.PositionAndScale;

import java.util.ArrayList;

public class StickerView extends View implements CommonListener {

    private Bitmap mbitmap;
    /**
     * List order is draw order: the last image is drawn on top and is the first one hit-tested.
     */
    private ArrayList<Image> mImages = new ArrayList<Image>();
    private CustomTouch multiTouchController = new CustomTouch(this);
    private PointInfo currTouchPoint = new PointInfo();

    private boolean mShowDebugInfo = true;

    /**
     * Starts in rotate mode; the value cycles 1, 2, 0 as trackballClicked is called.
     */
    private int mUIMode = 1;
    private final static int UI_MODE_ROTATE = 1, UI_MODE_ANISOTROPIC_SCALE = 2;

    private Paint mPaint = new Paint();

    /**
     * Margins of the letterboxed photo, rewritten on every onDraw that has a photo and read by
     * StickerActivity.save.
     */
    public RectF gapRect = new RectF();

    /**
     * Only this constructor sets a black background; inflation from a layout goes through the
     * two-argument one, which does not.
     */
    public StickerView(Context context) {
        this(context, null);
        setBackgroundColor(Color.BLACK);
    }

    public StickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void init(Image img) {
        mImages.add(img);

    }

    /**
     * Loads only the last image in the list, the one init just appended, so the list must not be
     * empty.
     */
    public void loadImages(Context context, Rect bound) {
        Resources res = context.getResources();

        int n = mImages.size();
        if (bound == null) {
            mImages.get(n - 1).load(res);
        } else {
            mImages.get(n - 1).load(res, bound);
        }

    }

    public void unloadImages() {
        int n = mImages.size();
        for (int i = 0; i < n; i++) {
            mImages.get(i).unload();
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mbitmap != null) {
            // Fits the photo to the view width first: for a 1080x1920 view and a 4000x3000 photo,
            // aspect is 1.33, newHeight 810 and the top and bottom margins 555 each; if the fitted
            // height exceeds the view, the photo is fitted to the height and the margins move to
            // left and right.
            float aspect = mbitmap.getWidth() *1.0f / mbitmap.getHeight()*1.0f;
            float newHeight = getWidth() *1.0f /aspect;
            float newWidth = getWidth();

            gapRect.top = (getHeight() -newHeight) /2;
            gapRect.bottom = (getHeight() -newHeight) /2;
            gapRect.left = 0;
            gapRect.right = 0;
            
            if(newHeight > getHeight()*1.0f){
                newHeight = getHeight();
                newWidth = getHeight()*1.0f * aspect;
                gapRect.left = (getWidth() -newWidth) /2;
                gapRect.right = (getWidth() -newWidth) /2;
                
                gapRect.top = 0;
                gapRect.bottom = 0;
                Log.e("View", getHeight()+" height : newHeight"+newHeight);
            }

            Rect dest = new Rect();
            dest.set((int) (gapRect.left), (int) gapRect.top,(int) (gapRect.left +newWidth),(int) (gapRect.top +newHeight));
            
            canvas.drawBitmap(mbitmap, null, dest, null);
        }

        int n = mImages.size();
        for (int i = 0; i < n; i++) {
            mImages.get(i).draw(canvas);
        }
        if (mShowDebugInfo) {
            printOnScreen(canvas);
        }
    }

    public void trackballClicked() {
        // (mode + 1) % 3 walks 1 to 2 to 0 and back to 1.
        mUIMode = (mUIMode + 1) % (UI_MODE_ANISOTROPIC_SCALE + UI_MODE_ROTATE);
        invalidate();
    }

    private void printOnScreen(Canvas canvas) {
        if (currTouchPoint.isDown()) {
            mPaint.setColor(Color.GREEN);
            mPaint.setStrokeWidth(1f);
            mPaint.setStyle(Style.STROKE);
            mPaint.setAntiAlias(true);

            float xs[] = currTouchPoint.getXs();
            float ys[] = currTouchPoint.getYs();
            float pressures[] = currTouchPoint.getPressures();
            // At most two touch points are drawn, each as a circle of radius pressure times 40,
            // joined by a line when there are two.
            int numPoints = Math.min(currTouchPoint.getNumTouchPoints(), 2);

            for (int i = 0; i < numPoints; i++) {
                canvas.drawCircle(xs[i], ys[i], pressures[i] * 20 * 2, mPaint);
            }
            if (numPoints == 2) {
                mPaint.setStrokeWidth(2f);
                canvas.drawLine(xs[0], ys[0], xs[1], ys[1], mPaint);
            }
        }
    }

    // //////////////////////////////////////
    // Touch interface
    //
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        return multiTouchController.onTouchEvent(event);
    }

    // ////////////////////////////////////////////
    // implementation for CommonListener
    // //////////////////////////////////////////
    @Override
    public Image getDraggableObjectAtPoint(PointInfo touchPoint) {
        float x = touchPoint.getX(), y = touchPoint.getY();
        int n = mImages.size();
        // Scans from the top image down, so the topmost image under the finger wins; a fixed image
        // on top returns null rather than letting one beneath be picked.
        for (int i = n - 1; i >= 0; i--) {
            Image im = mImages.get(i);
            if (im.containsPoint(x, y)) {
                return im.isFixed() ? null : im;
            }
        }
        return null;
    }

    @Override
    public void selectObject(Image img, PointInfo touchPoint) {
        currTouchPoint.set(touchPoint);
        if (img != null) {
            // Removing and re-adding moves the picked image to the end, so it draws above the
            // rest.
            mImages.remove(img);
            mImages.add(img);
        }
        invalidate();
    }

    @Override
    public void getPositionAndScale(Image img, PositionAndScale objPosAndScaleOut) {

        // Mode 1 (the rotate bit) lets the controller rotate and use the averaged uniform scale;
        // mode 2 passes separate x and y scales and no rotation; mode 0 allows only the uniform
        // scale.
        objPosAndScaleOut.set(img.getCenterX(), img.getCenterY(), (mUIMode & UI_MODE_ANISOTROPIC_SCALE) == 0,
                (img.getScaleX() + img.getScaleY()) / 2, (mUIMode & UI_MODE_ANISOTROPIC_SCALE) != 0,
                img.getScaleX(), img.getScaleY(), (mUIMode & UI_MODE_ROTATE) != 0, img.getAngle());
    }

    @Override
    public boolean setPositionAndScale(Image img, PositionAndScale newImgPosAndScale, PointInfo touchPoint) {

        currTouchPoint.set(touchPoint);
        boolean ok = img.setPos(newImgPosAndScale);
        // Redraws only when Image.setPos accepts the new values, and the same result goes back to
        // the controller.
        if (ok)
            invalidate();
        return ok;
    }

    /**
     * @return the mbitmap
     */
    public Bitmap getBitmap() {
        return mbitmap;
    }

    /**
     * @param mbitmap
     *            the mbitmap to set
     */
    public void setBitmap(Bitmap mbitmap) {
        this.mbitmap = mbitmap;
    }

    /**
     * @return the mImages
     */
    public ArrayList<Image> getImages() {
        return mImages;
    }
    
    
}
