package app.ui.swipe;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.material.behavior.SwipeDirectionAccess;
import com.google.android.material.behavior.SwipeDismissBehavior;

/**
 * Command that dismisses a view by moving it out horizontally and hiding it.
 */
public final class SwipeDismissAction implements AccessibilityViewCommand {

    public final SwipeDismissBehavior behavior;

    /**
     * @param behavior the behavior deciding whether and in which direction the view is dismissed.
     */
    public SwipeDismissAction(SwipeDismissBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public final boolean perform(View child, CommandArguments arguments) {
        // Nothing is moved or hidden unless this check passes. false tells the caller the command
        // did nothing.
        boolean dismiss = this.behavior.canSwipeDismissView(child);
        if (dismiss) {
            boolean isRtl = child.getLayoutDirection() == 1;
            // The result flips in right-to-left layouts, so the same direction gives opposite
            // offsets.
            int direction = SwipeDirectionAccess.of(this.behavior);
            boolean originalDirection = direction == 0 && isRtl || direction == 1 && !isRtl;

            int w = child.getWidth();

            // A full-width shift, for example ±300 for a 300 px view, moves the view entirely
            // beside its old place. Alpha 0 then hides it.
            int translate = originalDirection ? -w : w;
            child.offsetLeftAndRight(translate);
            child.setAlpha(0.f);
            return true;
        }

        return false;
    }

}
