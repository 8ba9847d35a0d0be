/*
 * Stacks a centered title of at most two lines above a smaller, end-aligned value text. Both views
 * are public fields set in the constructor, so callers fill in their text directly.
 */
package app.calendar.view;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.vietcalendar.util.CalendarUtils;
import androidx.core.widget.TextViewCompat;

public final class DualTextView extends LinearLayout {

	public DualTextView(Context context) {
		super(context);
		setOrientation(VERTICAL);

		LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		titleView = new TextView(context);
		titleView.setLayoutParams(viewParams);
		titleView.setGravity(Gravity.CENTER);
		titleView.setMaxLines(2);
		addView(titleView);

		final int padding = (int) CalendarUtils.dpToPx(context, 10f);
		// A new params object is made so the value view does not share its layout params with the
		// title.
		viewParams = new LinearLayout.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		valueView = new TextView(context);
		valueView.setLayoutParams(viewParams);
		valueView.setGravity(Gravity.END);
		// The 10dp inset is on the right side, so it matches the end edge only in left-to-right
		// layouts.
		valueView.setPadding(0, 0, padding, 0);
		TextViewCompat.setTextAppearance(valueView, android.R.style.TextAppearance_Small);
		valueView.setTypeface(Typeface.SANS_SERIF);
		addView(valueView);
	}

	public TextView titleView;
	public TextView valueView;

}
