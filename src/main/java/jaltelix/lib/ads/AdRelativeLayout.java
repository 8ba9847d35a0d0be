/*
 * RelativeLayout that creates a banner ad pinned to its bottom edge and places every child added
 * afterwards between its top edge and the banner. The ad unit id is read from the first attribute
 * in CalendarUtils.adViewAttrs when the view is inflated.
 */
package jaltelix.lib.ads;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import ads.BannerView;

import app.vietcalendar.util.CalendarUtils;

public class AdRelativeLayout extends RelativeLayout {

    public BannerView adView;

    public AdRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 0);
        LayoutParams adLayoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        adLayoutParams.addRule(ALIGN_PARENT_BOTTOM);
        adView = new BannerView(context);
        adView.setId(generateViewId());
        adView.setLayoutParams(adLayoutParams);
        // This goes to super directly so the banner bypasses the overridden addView and keeps its
        // own bottom-aligned parameters.
        super.addView(adView, -1, adLayoutParams);

        // Only index 0 is read. recycle returns the array to the pool, so it must not be used
        // after that call.
        TypedArray a = context.obtainStyledAttributes(attrs, CalendarUtils.adViewAttrs, 0, 0);
        setAdUnitId(a.getString(0));
        a.recycle();
    }

    /**
     * ViewGroup's other addView overloads, including those used by XML inflation, all end up here.
     * Only the width and height of the given params are kept; margins and any rules the child
     * brought with it are discarded.
     */
    @Override
    public final void addView(View child, int index, ViewGroup.LayoutParams params) {
        LayoutParams contentLayoutParams = new LayoutParams(params.width, params.height);
        contentLayoutParams.addRule(ALIGN_PARENT_TOP);
        contentLayoutParams.addRule(ABOVE, adView.getId());
        super.addView(child, index, contentLayoutParams);
    }

    public void setAdUnitId(String adUnitId) {
        adView.setAdUnitId(adUnitId);
    }
}
