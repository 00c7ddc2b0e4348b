/*
 * Turns raw MotionEvents into new positions, scales and angles for the sticker a gesture started
 * on, and hands them to a CommonListener. Each event is first copied into one reused PointInfo. A
 * down, or a change in the number of fingers, calls anchor(), which snapshots the sticker's
 * PositionAndScale and the finger measures. Every move then rebuilds the sticker's state from that
 * snapshot rather than from the previous event. The selected sticker and the snapshot are state
 * kept between events, so one CustomTouch serves one gesture at a time.
 */
package com.km.love.stickers;

import android.view.MotionEvent;

import com.km.love.stickers.Image.PositionAndScale;

/**
 * Turns touches into changes of one sticker. A finger down takes the sticker under it; one finger
 * moves it by the finger's travel; with two fingers the change of their distance scales it and,
 * as its PositionAndScale flags say, the change of their angle turns it or the change of their
 * horizontal and vertical spread scales x and y apart. Lifting the last finger lets it go.
 */
public class CustomTouch {

    /** What the touched view offers: its stickers, and their places. */
    public interface CommonListener {
        /**
         * A null here means nothing is under the finger. onTouchEvent keeps the null, and anchor()
         * and move() then do nothing until the next down.
         */
        Image getDraggableObjectAtPoint(PointInfo touchPoint);

        void selectObject(Image img, PointInfo touchPoint);

        void getPositionAndScale(Image img, PositionAndScale objPosAndScaleOut);

        /**
         * move() does not read the returned boolean; the next move is still built from the same
         * snapshot.
         */
        boolean setPositionAndScale(Image img, PositionAndScale newImgPosAndScale, PointInfo touchPoint);
    }

    /** Up to two touch points of one event; getX/getY is the finger, or the middle of two. */
    public static class PointInfo {

        /**
         * Between 0 and 2. Slots at or above it keep values from an earlier event.
         */
        private int numPoints;
        private final float[] xs = new float[2];
        private final float[] ys = new float[2];
        private final float[] pressures = new float[2];
        private boolean down;

        private void set(MotionEvent event) {
            int action = event.getActionMasked();
            // POINTER_UP leaves down true, because other fingers are still on the screen.
            down = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
            numPoints = 0;
            // Only the first two remaining pointers are kept, so a third finger is ignored by
            // every measure below.
            for (int i = 0; i < event.getPointerCount() && numPoints < 2; i++) {
                // The finger being lifted no longer counts.
                if (action == MotionEvent.ACTION_POINTER_UP && i == event.getActionIndex()) {
                    continue;
                }
                xs[numPoints] = event.getX(i);
                ys[numPoints] = event.getY(i);
                pressures[numPoints] = event.getPressure(i);
                numPoints++;
            }
        }

        /**
         * Copies the values, not the arrays, so the copy does not change when this PointInfo is
         * refilled.
         */
        public void set(PointInfo other) {
            numPoints = other.numPoints;
            System.arraycopy(other.xs, 0, xs, 0, 2);
            System.arraycopy(other.ys, 0, ys, 0, 2);
            System.arraycopy(other.pressures, 0, pressures, 0, 2);
            down = other.down;
        }

        /**
         * Two fingers at x 100 and 300 give 200, so a two-finger drag moves the sticker by the
         * travel of their midpoint.
         */
        public float getX() {
            return numPoints == 2 ? (xs[0] + xs[1]) / 2 : xs[0];
        }

        public float getY() {
            return numPoints == 2 ? (ys[0] + ys[1]) / 2 : ys[0];
        }

        /**
         * The live arrays are returned, and the next event overwrites them.
         */
        public float[] getXs() {
            return xs;
        }

        public float[] getYs() {
            return ys;
        }

        public float[] getPressures() {
            return pressures;
        }

        public int getNumTouchPoints() {
            return numPoints;
        }

        public boolean isDown() {
            return down;
        }
    }

    private final CommonListener listener;
    /**
     * Reused for every event instead of allocating a new one.
     */
    private final PointInfo current = new PointInfo();
    /**
     * start is the snapshot taken by anchor(). next is refilled on every move and passed out, so
     * the listener receives the same object each time.
     */
    private final PositionAndScale start = new PositionAndScale();
    private final PositionAndScale next = new PositionAndScale();
    private Image selected;
    private float startX;
    private float startY;
    private float startDistance;
    private float startAngle;
    private float startSpreadX;
    private float startSpreadY;

    public CustomTouch(CommonListener listener) {
        this.listener = listener;
    }

    /**
     * Always returns true, so the view keeps receiving the rest of the gesture.
     */
    public boolean onTouchEvent(MotionEvent event) {
        current.set(event);
        switch (event.getActionMasked()) {
        // selectObject is called even when nothing was hit, and then it gets null.
        case MotionEvent.ACTION_DOWN:
            selected = listener.getDraggableObjectAtPoint(current);
            listener.selectObject(selected, current);
            anchor();
            break;
        // Re-anchoring stops a jump. With one finger down at x 100, a second landing at 300 moves
        // the midpoint to 200; without a new anchor, the sticker would leap 100 pixels.
        case MotionEvent.ACTION_POINTER_DOWN:
        case MotionEvent.ACTION_POINTER_UP:
            anchor();
            break;
        case MotionEvent.ACTION_MOVE:
            move();
            break;
        case MotionEvent.ACTION_UP:
        // A cancel is treated like lifting: the sticker is let go and the listener is told with
        // null.
        case MotionEvent.ACTION_CANCEL:
            selected = null;
            listener.selectObject(null, current);
            break;
        default:
            break;
        }
        return true;
    }

    /** Each change is measured from the sticker's place and the fingers when their number changed. */
    private void anchor() {
        if (selected == null) {
            return;
        }
        // The listener fills start in place with the sticker's current state, flags included.
        listener.getPositionAndScale(selected, start);
        startX = current.getX();
        startY = current.getY();
        startDistance = distance();
        startAngle = angle();
        // With one finger, distance, angle and spreads use a stale second slot. move() reads them
        // only while two points are present, and reaching two points always passes through
        // anchor() first.
        startSpreadX = spread(current.xs);
        startSpreadY = spread(current.ys);
    }

    private void move() {
        if (selected == null) {
            return;
        }
        // Starting from the snapshot means a one-finger move leaves the scale and angle as they
        // were.
        float scale = start.scale;
        float scaleX = start.scaleX;
        float scaleY = start.scaleY;
        float angle = start.angle;
        if (current.numPoints == 2) {
            // A zero start distance would divide by zero, so the scale is kept. Otherwise, fingers
            // 100 apart at the anchor and 150 apart now turn a scale of 2 into 3.
            if (startDistance > 0) {
                scale *= distance() / startDistance;
            }
            // A spread is zero when the fingers line up vertically or horizontally; that axis then
            // keeps its scale.
            if (startSpreadX > 0) {
                scaleX *= spread(current.xs) / startSpreadX;
            }
            if (startSpreadY > 0) {
                scaleY *= spread(current.ys) / startSpreadY;
            }
            // Adds the turn of the finger pair since the anchor, in radians. A quarter turn adds
            // about 1.57.
            angle += angle() - startAngle;
        }
        // The flags pass through from the snapshot, so Image.setPos decides which values apply.
        // Example: start.x 200 with the finger moving from 50 to 80 gives x 230.
        next.set(start.x + current.getX() - startX, start.y + current.getY() - startY, start.updateScale, scale,
                start.updateScaleXY, scaleX, scaleY, start.updateAngle, angle);
        listener.setPositionAndScale(selected, next, current);
    }

    /**
     * Fingers at (0,0) and (30,40) give 50.
     */
    private float distance() {
        return (float) Math.hypot(current.xs[1] - current.xs[0], current.ys[1] - current.ys[0]);
    }

    /**
     * Angle of the line from the first kept point to the second, in radians from -π to π.
     */
    private float angle() {
        return (float) Math.atan2(current.ys[1] - current.ys[0], current.xs[1] - current.xs[0]);
    }

    /**
     * Horizontal or vertical spread of the two kept points, always zero or more.
     */
    private float spread(float[] coordinates) {
        return Math.abs(coordinates[1] - coordinates[0]);
    }
}
