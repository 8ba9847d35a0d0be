/*
 * A horizontal bar that places a caption between a previous button and a next button. It exposes
 * setters for the caption text, colour and icons, and for the click handlers. CalendarView builds
 * it with null attrs, so the built-in defaults apply there.
 */
package jaltelix.lib.calendar.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.calendar.DensityUtil;
import androidx.core.widget.TextViewCompat;

public class PagerLayout extends LinearLayout {

	public TextView caption;
	public ImageButton prevButton;
	public ImageButton nextButton;

	public PagerLayout(Context context, AttributeSet attrs) {
		super(context, attrs, 0, 0);
		super.setOrientation(HORIZONTAL);

		caption = new TextView(context);
		caption.setGravity(17);

		prevButton = new ImageButton(context);
		prevButton.setBackgroundColor(0);

		nextButton = new ImageButton(context);
		nextButton.setBackgroundColor(0);

		// Default height, padding, bold medium caption and caption colour are applied only when no
		// attributes are given. Inflated instances are left to their XML.
		if (attrs == null) {
			super.setMinimumHeight(DensityUtil.dpToPx(context, 50));

			int padding = DensityUtil.dpToPx(context, 15);
			super.setPadding(padding, 0, padding, 0);

			TextViewCompat.setTextAppearance(caption, android.R.style.TextAppearance_Medium);
			caption.setTypeface(Typeface.DEFAULT, Typeface.BOLD);

			// The colour can be replaced later through setCaptionColor.
			setCaptionColor(-16731905);
		}

		addView(prevButton);
		addView(caption);
		addView(nextButton);
	}

	public void setCaption(CharSequence text) {
		caption.setText(text);
	}

	public void setCaptionColor(int color) {
		caption.setTextColor(color);
	}

	@Override
	public void setLayoutParams(ViewGroup.LayoutParams params) {
		super.setLayoutParams(params);

		LayoutParams captionParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1.0F);
		captionParams.gravity = 16;
		caption.setLayoutParams(captionParams);

		LayoutParams buttonParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		buttonParams.gravity = 16;
		prevButton.setLayoutParams(buttonParams);
		nextButton.setLayoutParams(buttonParams);
	}

	public void setNextIcon(int resId) {
		nextButton.setImageResource(resId);
	}

	public void setNextOnClickListener(OnClickListener clickListener) {
		nextButton.setOnClickListener(clickListener);
	}

	public void setPrevIcon(int resId) {
		prevButton.setImageResource(resId);
	}

	public void setPrevOnClickListener(OnClickListener clickListener) {
		prevButton.setOnClickListener(clickListener);
	}
}
