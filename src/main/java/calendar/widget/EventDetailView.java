/*
 * Vertical white card showing one event: a bold title over lines for time, location, teacher and
 * description. All views are built once, at construction. Each line's setter hides its line with
 * GONE when given null or empty text, so the card shrinks to what is set, and shows the line
 * otherwise. setTimeInMillis formats a timestamp in LocaleConstants.VIETNAM_LOCALE and passes it
 * through setTime.
 */
package calendar.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.DateHelpers;

import app.calendar.locale.LocaleConstants;

import app.vietcalendar.util.CalendarUtils;

import androidx.core.widget.TextViewCompat;

import java.util.Calendar;
import java.util.Locale;

public class EventDetailView extends LinearLayout {

    public int padding;
    public TextView titleView;
    public TextView timeView;
    public TextView locationView;
    public TextView teacherView;
    public TextView descriptionView;

    public EventDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public void initViews(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);
        // padding must be set before createLine runs below, since every line reads it for its
        // margins.
        padding = (int) CalendarUtils.dpToPx(context, 8);
        super.setBackgroundColor(Color.WHITE);

        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, and the height of the text.
        LayoutParams imgPrms = new LayoutParams(-1, -2);
        titleView = new TextView(context);
        titleView.setLayoutParams(imgPrms);
        // The title gets double padding on top, 16dp against 8dp elsewhere, and none on the right.
        titleView.setPadding(padding, padding + padding, 0, padding);
        titleView.setMinimumHeight((int) CalendarUtils.dpToPx(context, 50));
        TextViewCompat.setTextAppearance(titleView, android.R.style.TextAppearance_Large);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        titleView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);

        timeView = createLine(context);
        locationView = createLine(context);
        teacherView = createLine(context);
        descriptionView = createLine(context);

        // The adding order is the top-to-bottom order on screen.
        addView(titleView);
        addView(timeView);
        addView(locationView);
        addView(teacherView);
        addView(descriptionView);
    }


    public void setTimeInMillis(long timeInMillis) {
        Locale locale = LocaleConstants.VIETNAM_LOCALE;
        Calendar instance = Calendar.getInstance();
        // Calendar.getInstance uses the default time zone, so the shown date is the local date of
        // the instant.
        instance.setTimeInMillis(timeInMillis);
        setTime(DateHelpers.format(instance, "EEEE, dd/MM/yyyy", locale));
    }

    /**
     * Takes a string resource id, not text.
     */
    public void setTitle(int id) {
        titleView.setText(id);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public final TextView createLine(Context context) {
        LayoutParams lp = new LayoutParams(-1, -2);
        // Only left and top margins; lines have no right or bottom margin.
        lp.setMargins(padding, padding, 0, 0);
        TextView textView = new TextView(context);
        textView.setLayoutParams(lp);
        TextViewCompat.setTextAppearance(textView, android.R.style.TextAppearance);
        textView.setTypeface(Typeface.DEFAULT);
        textView.setTextColor(0xFF5B6268);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        return textView;
    }

    public void setDescription(CharSequence description) {
        // Hiding does not clear the old text, but any later non-empty call replaces it before the
        // line is shown again.
        if (TextUtils.isEmpty(description)) {
            descriptionView.setVisibility(GONE);
            return;
        }
        descriptionView.setVisibility(VISIBLE);
        descriptionView.setText(description);
    }

    public void setLocation(CharSequence location) {
        if (TextUtils.isEmpty(location)) {
            locationView.setVisibility(GONE);
            return;
        }
        locationView.setVisibility(VISIBLE);
        locationView.setText(location);
    }

    public void setTeacher(CharSequence teacher) {
        if (TextUtils.isEmpty(teacher)) {
            teacherView.setVisibility(GONE);
            return;
        }
        teacherView.setVisibility(VISIBLE);
        teacherView.setText(teacher);
    }

    public void setTime(CharSequence time) {
        if (TextUtils.isEmpty(time)) {
            timeView.setVisibility(GONE);
            return;
        }
        timeView.setVisibility(VISIBLE);
        timeView.setText(time);
    }
}
