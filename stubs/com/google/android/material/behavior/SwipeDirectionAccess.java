// Stand-in: Material keeps SwipeDismissBehavior.swipeDirection package-private and has no getter;
// only a class in its own package can read it. app.ui.swipe.SwipeDismissAction reads it here.
package com.google.android.material.behavior;

public final class SwipeDirectionAccess {

    private SwipeDirectionAccess() {
    }

    /** The behavior's swipe direction (SWIPE_DIRECTION_START_TO_END, _END_TO_START or _ANY). */
    public static int of(SwipeDismissBehavior<?> behavior) {
        return behavior.swipeDirection;
    }
}
