/*
 * Section header: a row with a bold title, a stretching spacer and an options button, then a 1dp
 * divider, then a frame that shows the view's content description. Setting a time stores it as the
 * title view's tag and formats it as the title, in red on Sundays and in titleColor otherwise;
 * getTimeInMillis reads the tag back. Tags set on the whole view are copied to the options button,
 * so its click listener can read them from the clicked view.
 */
package calendar.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.DateHelpers;

import app.calendar.locale.LocaleConstants;

import app.instantapp.ArrayBinarySearch;

import app.vietcalendar.util.CalendarUtils;

import androidx.core.widget.ImageViewCompat;
import androidx.core.widget.TextViewCompat;

import java.util.Calendar;

public class EventHeaderLayout extends LinearLayout {

    public ImageButton optionsButton;
    /**
     * Colour for non-Sunday titles. It starts as 0xFF03B8E5 and is replaced by setTitleColor, so
     * later date titles keep the new colour.
     */
    public int titleColor;
    public TextView titleView;
    public FrameLayout contentFrame;

    public EventHeaderLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EventHeaderLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, 0, 0);
        this.titleColor = 0xFF03B8E5;
        setOrientation(LinearLayout.VERTICAL);

        LinearLayout header = new LinearLayout(context);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT with no weight; 16 is
        // Gravity.CENTER_VERTICAL.
        header.setLayoutParams(new LinearLayout.LayoutParams(-1, -2, 0.0f));
        LinearLayout.LayoutParams prms = (LinearLayout.LayoutParams) header.getLayoutParams();
        prms.gravity = 16;
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(16);
        header.setMinimumHeight((int) CalendarUtils.dpToPx(context, 50));
        // 20dp padding on the left and 8dp on the right, none vertically; the row is at least 50dp
        // tall.
        header.setPadding((int) CalendarUtils.dpToPx(context, 20), 0, (int) CalendarUtils.dpToPx(context, 8), 0);

        titleView = new TextView(context);
        titleView.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        ColorUtils.applyTitleAppearance(titleView);
        titleView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        // titleView must exist by this point, since setTitleColor writes to it.
        setTitleColor(titleColor);

        ImageButton button = new ImageButton(context);
        button.setLayoutParams(new LinearLayout.LayoutParams(-2, -2, 0.0f));
        LinearLayout.LayoutParams prms2 = (LinearLayout.LayoutParams) button.getLayoutParams();
        prms2.gravity = 16;
        button.setBackgroundColor(Color.TRANSPARENT);
        optionsButton = button;

        View view = new View(context);
        // Zero size with weight 1 takes all the leftover width, which pushes the button to the
        // right end.
        view.setLayoutParams(new LinearLayout.LayoutParams(0, 0, 1.0f));
        view.setBackgroundColor(Color.TRANSPARENT);

        header.addView(titleView);
        header.addView(view);
        header.addView(button);

        View view2 = new View(context);
        view2.setLayoutParams(new LinearLayout.LayoutParams(-1, (int) CalendarUtils.dpToPx(context, 1), 0.0f));
        // The same translucent black, 0x20000000, as the editor's separators.
        view2.setBackgroundColor(536870912);

        this.contentFrame = new FrameLayout(context);
        this.contentFrame.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));

        FrameLayout frameLayout = this.contentFrame;
        addView(header);
        addView(view2);
        addView(frameLayout);

        // In a layout preview, the description is drawn at once.
        if (isInEditMode()) {
            showDescription();
        }
        setTitleColor(this.titleColor);
    }

    /**
     * Replaces whatever the frame holds with the content description, as small end-aligned
     * gray text.
     */
    public final void showDescription() {
        Context context = getContext();
        CharSequence contentDescription = getContentDescription();
        int padding = (int) CalendarUtils.dpToPx(context, 16);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, -2);
        lp.setMargins(padding, padding, padding, padding);
        TextView textView = new TextView(context);
        textView.setLayoutParams(lp);
        TextViewCompat.setTextAppearance(textView, android.R.style.TextAppearance_Small);
        textView.setTypeface(Typeface.DEFAULT);
        textView.setGravity(Gravity.END);
        textView.setTextColor(Color.DKGRAY);
        textView.setText(contentDescription);

        FrameLayout frameLayout = this.contentFrame;
        // The null check covers calls made before the constructor builds the frame, such as one
        // from the superclass constructor when a content description attribute is given.
        if (frameLayout != null) {
            frameLayout.removeAllViews();
            this.contentFrame.addView(textView);
        }
    }

    public long getTimeInMillis() {
        // The tag holds the Long stored by setTimeInMillis; when the conversion yields null, 0 is
        // returned.
        Long p = ArrayBinarySearch.asLong(this.titleView.getTag());
        if (p == null) {
            return 0L;
        }
        return p.longValue();
    }

    @Override
    public void setContentDescription(CharSequence contentDescription) {
        super.setContentDescription(contentDescription);
        showDescription();
    }

    public void setFormatTitle(long timeInMillis) {
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(timeInMillis);
        // Field 7 is DAY_OF_WEEK and 1 is Sunday, so only Sundays turn the title red; the date is
        // read in the default time zone.
        if (instance.get(7) == 1) {
            this.titleView.setTextColor(Color.RED);
        } else {
            this.titleView.setTextColor(this.titleColor);
        }
        setTitle(DateHelpers.format(instance, "EEEE, dd/MM/yyyy", LocaleConstants.VIETNAM_LOCALE));
    }

    public void setOnOptionsMenuClickListener(OnClickListener onClickListener) {
        optionsButton.setOnClickListener(onClickListener);
    }

    public void setOptionsMenuIcon(int iconId) {
        optionsButton.setImageResource(iconId);
        // The gray is set both as a colour filter and as a tint list.
        optionsButton.setColorFilter(0xFF858585);
        ImageViewCompat.setImageTintList(optionsButton, ColorStateList.valueOf(0xFF858585));
    }

    public void setOptionsMenuVisibility(boolean isVisible) {
        ImageButton optionsButton;
        int visibility;
        if (isVisible) {
            optionsButton = this.optionsButton;
            // 0 is VISIBLE. GONE frees the button's space, so the spacer takes it.
            visibility = 0;
        } else {
            optionsButton = this.optionsButton;
            visibility = LinearLayout.GONE;
        }
        optionsButton.setVisibility(visibility);
    }

    @Override
    public void setTag(Object tag) {
        // The options button carries the same tag, so a click listener on it gets the tag from the
        // view it is handed.
        super.setTag(tag);
        optionsButton.setTag(tag);
    }

    public void setTimeInMillis(long timeInMillis) {
        // The time is autoboxed to a Long on the title view, separate from this view's own tag.
        titleView.setTag(timeInMillis);
        setFormatTitle(timeInMillis);
    }

    public void setTitle(int id) {
        titleView.setText(id);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitleColor(int titleColor) {
        // Applied at once, even over a Sunday title showing red, and kept for later non-Sunday
        // titles.
        this.titleColor = titleColor;
        titleView.setTextColor(titleColor);
    }
}
