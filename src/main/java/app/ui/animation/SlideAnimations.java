/*
 * Builds two 400 ms entry animations per instance and exposes them as ready-made public sets. Each
 * set pairs a horizontal slide across the full parent width with a fade from transparent to
 * opaque.
 */
package app.ui.animation;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

/**
 * Slide-in animations combined with a fade-in.
 */
public final class SlideAnimations {

    /** Slides in from the left while fading in. */
    public final AnimationSet slideFromLeft;

    /** Slides in from the right while fading in. */
    public final AnimationSet slideFromRight;

    public SlideAnimations() {
        Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        // Starts one parent width to the left (-1.0) and ends at the laid-out position, with no
        // vertical movement.
        Animation slideLeftIn = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f);
        Animation slideRightIn = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f);
        final long duration = 400L;
        fadeIn.setDuration(duration);
        slideLeftIn.setDuration(duration);
        slideRightIn.setDuration(duration);
        // Passing true makes the set's interpolator apply to the animations it holds.
        slideFromLeft = new AnimationSet(true);
        slideFromLeft.addAnimation(slideLeftIn);
        slideFromLeft.addAnimation(fadeIn);
        slideFromRight = new AnimationSet(true);
        slideFromRight.addAnimation(slideRightIn);
        // The same fade instance is added to both sets.
        slideFromRight.addAnimation(fadeIn);
    }

}
