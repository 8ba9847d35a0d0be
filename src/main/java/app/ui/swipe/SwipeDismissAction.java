package app.ui.swipe;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

import viewcommand.ViewCommand;
import viewsupport.ViewHelper;

/**
 * Command that dismisses a view by moving it out horizontally and hiding it.
 */
public final class SwipeDismissAction implements ViewCommand {

    public final SwipeDismissBehavior behavior;

    /**
     * @param behavior the behavior deciding whether and in which direction the view is dismissed.
     */
    public SwipeDismissAction(SwipeDismissBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public final boolean perform(View child) {
        // Nothing is moved or hidden unless this check passes. false tells the caller the command
        // did nothing.
        boolean dismiss = this.behavior.s(child);
        if (dismiss) {
            boolean isRtl = ViewHelper.DirectionHelper.getLayoutDirection(child) == 1;
            // The result flips in right-to-left layouts, so the same c value gives opposite
            // offsets.
            boolean originalDirection = this.behavior.c == 0 && isRtl || this.behavior.c == 1 && !isRtl;

            int w = child.getWidth();

            // A full-width shift, for example ±300 for a 300 px view, moves the view entirely
            // beside its old place. Alpha 0 then hides it.
            int translate = originalDirection ? -w : w;
            ViewHelper.offsetHorizontally(child, translate);
            child.setAlpha(0.f);
            return true;
        }

        return false;
    }

}
