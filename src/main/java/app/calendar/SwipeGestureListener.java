/*
 * Turns raw touches into left and right swipe callbacks. onTouch feeds each event to a
 * GestureDetector, and its FlingListener classifies completed flings before calling the abstract
 * methods. Subclasses decide what each swipe does and whether it counts as consumed.
 */
package app.calendar;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public abstract class SwipeGestureListener implements View.OnTouchListener {
    public final GestureDetector gestureDetector = new GestureDetector(null, new FlingListener());

    public abstract boolean onSwipeLeft();

    public abstract boolean onSwipeRight();

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return this.gestureDetector.onTouchEvent(event);
    }

    public final class FlingListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            boolean result = false;
            try {
                float diffY = e2.getY() - e1.getY();
                float diffX = e2.getX() - e1.getX();
                // A fling counts only when it is more horizontal than vertical and both the
                // distance and the horizontal speed exceed 100. For example, dx = -150, dy = 40
                // and vx = -300 gives onSwipeLeft.
                if (Math.abs(diffX) > Math.abs(diffY) && Math.abs(diffX) > 100.0f && Math.abs(velocityX) > 100.0f) {
                    if (diffX > 0.0f) {
                        result = SwipeGestureListener.this.onSwipeRight();
                    } else {
                        result = SwipeGestureListener.this.onSwipeLeft();
                    }
                }
                return result;
            } catch (Exception exception) {
                exception.printStackTrace();
                return false;
            }
        }
    }
}
