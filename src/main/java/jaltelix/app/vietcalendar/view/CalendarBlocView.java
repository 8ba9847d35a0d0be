/*
 * Builds a calendar block entirely in code: a lunar day cell of fixed resource height pinned to
 * the bottom, and a content layout filling the space above it that holds a large outlined solar
 * day number and a title/value info view. The child views are public fields, so callers fill in
 * their texts directly. setInfoText sets the info pair and restyles its title. setAllCaps forwards
 * to the lunar and solar views. The whole block is clickable and always reports a click as
 * handled.
 */
package jaltelix.app.vietcalendar.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import jaltelix.app.vietcalendar.R;

import app.calendar.view.DayCellView;
import app.calendar.view.DualTextView;
import app.calendar.view.OutlinedTextView;
import androidx.core.widget.TextViewCompat;
import app.vietcalendar.util.CalendarUtils;

public class CalendarBlocView extends RelativeLayout {

    public DayCellView lunarView;
    public OutlinedTextView solarView;
    public RelativeLayout contentLayout;
    public DualTextView infoView;

    public CalendarBlocView(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 0);

        LayoutParams lunarViewLayoutParams = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.calendar_bloc_lunar_layout_height));
        lunarViewLayoutParams.addRule(ALIGN_PARENT_BOTTOM);
        lunarView = new DayCellView(context);
        lunarView.setLayoutParams(lunarViewLayoutParams);
        lunarView.setTextSizeD(getResources().getDimension(R.dimen.calendar_bloc_lunar_layout_size_d));
        lunarView.setTextSizeYM(getResources().getDimension(R.dimen.calendar_bloc_lunar_layout_size_ym));
        lunarView.setTextSizeEX(getResources().getDimension(R.dimen.calendar_bloc_lunar_layout_size_ex));
        lunarView.setTextSizeDayOfWeek(getResources().getDimension(R.dimen.calendar_bloc_lunar_layout_size_dow));
        lunarView.setPaddingDayOfWeek(getResources().getDimensionPixelSize(R.dimen.calendar_bloc_lunar_layout_pd_dow));
        // The generated id must be assigned before the content layout's ABOVE rule reads it, or
        // that rule would point at NO_ID.
        lunarView.setId(generateViewId());

        LayoutParams contentLayoutParams = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        contentLayoutParams.addRule(ALIGN_PARENT_TOP);
        // Together with ALIGN_PARENT_TOP this stretches the content area from the top edge down to
        // the top of the lunar cell.
        contentLayoutParams.addRule(ABOVE, lunarView.getId());

        LayoutParams solarViewLayoutParams = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        solarViewLayoutParams.addRule(CENTER_IN_PARENT);
        solarView = new OutlinedTextView(context);
        solarView.setLayoutParams(solarViewLayoutParams);
        solarView.setGravity(Gravity.CENTER);
        solarView.setTextColor(OutlinedTextView.BLUE_COLOR);
        solarView.setStrokeWidth(10);
        solarView.setStrokeColor(Color.WHITE);
        // getDimension already returns pixels, so the PX unit keeps the size from being scaled a
        // second time.
        solarView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.calendar_bloc_solar_layout_size_day));
        solarView.setId(generateViewId());

        // 5dp is converted to pixels once and used for the left, right and bottom padding of the
        // info view.
        final int padding = (int) CalendarUtils.dpToPx(context, 5.0F);
        LayoutParams infoViewLayoutParams = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        infoViewLayoutParams.addRule(ALIGN_PARENT_BOTTOM);
        infoViewLayoutParams.addRule(ABOVE, solarView.getId());
        infoView = new DualTextView(context);
        infoView.setLayoutParams(infoViewLayoutParams);
        infoView.setGravity(Gravity.CENTER);
        infoView.setPadding(padding, 0, padding, padding);

        contentLayout = new RelativeLayout(context);
        contentLayout.setLayoutParams(contentLayoutParams);

        // Children are drawn in the order they are added, so the info view is painted over the
        // solar number wherever they overlap.
        contentLayout.addView(solarView);
        contentLayout.addView(infoView);
        addView(contentLayout);

        // RelativeLayout resolves the ABOVE rule by id at layout time, so adding the lunar view
        // after the content layout is fine.
        addView(lunarView);

        // This has to run after both views exist, because setAllCaps dereferences lunarView and
        // solarView.
        setAllCaps(true);
        setClickable(true);
    }

    /**
     * The title is restyled on every call: the platform text appearance is applied first, then a
     * fixed grey and the default typeface, so earlier title styling does not carry over.
     */
    public final void setInfoText(String title, String value) {
        infoView.titleView.setText(title);
        infoView.valueView.setText(value);
        // Title gets the plain system text appearance, then a grey colour
        TextViewCompat.setTextAppearance(infoView.titleView, android.R.style.TextAppearance);
        infoView.titleView.setTextColor(Color.parseColor("#ff5b6268"));
        infoView.titleView.setTypeface(Typeface.DEFAULT);
    }

    /**
     * Calling super still runs any click listener and sends the accessibility event, but true is
     * returned whether or not a listener was set.
     */
    @Override
    public final boolean performClick() {
        super.performClick();
        return true;
    }

    /**
     * RelativeLayout has no setAllCaps, so this is not an override; the info view is deliberately
     * left untouched.
     */
    public void setAllCaps(boolean allCaps) {
        lunarView.setAllCaps(allCaps);
        solarView.setAllCaps(allCaps);
    }
}
