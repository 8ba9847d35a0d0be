/*
 * Lays out one event summary: a bold gray time column on the left and, beside it, a table with a
 * title row spanning two columns, a location row, a description row and a thin separator row. The
 * location and description rows come from createRow, with the icon as child 0 and the text as
 * child 1. setLocation and setDescription write that text and hide the row when it is empty, and
 * setRowIcon reveals the icon. The setVisibility methods can override a row's visibility, and the
 * separator stays hidden until setSeparatorVisibility(true).
 */
package app.event;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import app.vietcalendar.util.CalendarUtils;
import calendar.widget.ColorUtils;
import androidx.core.widget.TextViewCompat;

public final class EventInfoView extends LinearLayout {

    public TextView timeView, titleView;
    public TableRow descriptionRow, locationRow, separatorRow;

    public EventInfoView(Context context) {
        super(context, null, 0, 0);

        setOrientation(HORIZONTAL);

        timeView = new TextView(context);
        LayoutParams params = new LayoutParams(-2, -2);
        // The 2 dp top margin matches the title's top margin, so the time and the title start at
        // the same height.
        params.setMargins(0, (int) CalendarUtils.dpToPx(context, 2), 0, 0);
        timeView.setLayoutParams(params);

        TextViewCompat.setTextAppearance(timeView, android.R.style.TextAppearance_Large);
        timeView.setGravity(Gravity.CENTER_HORIZONTAL);
        timeView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        timeView.setTextColor(Color.GRAY);
        // The 90 dp minimum width means the table to the right starts at least 90 dp from the left
        // edge, even for short times.
        timeView.setMinimumWidth((int) CalendarUtils.dpToPx(context, 90));

        TableRow row1 = new TableRow(context);
        row1.setLayoutParams(new TableLayout.LayoutParams(-1, -2));
        titleView = new TextView(context, null);
        {
            TableRow.LayoutParams tableParams = new TableRow.LayoutParams(-2, -2);
            tableParams.gravity = Gravity.CENTER_VERTICAL;
            // A span of 2 lets the title cover both the icon column and the text column of the
            // rows below it.
            tableParams.span = 2;
            tableParams.setMargins(0, (int) CalendarUtils.dpToPx(context, 2), 0, 0);
            titleView.setLayoutParams(tableParams);
        }
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        ColorUtils.applyTextStyle(titleView);
        titleView.setTypeface(Typeface.SANS_SERIF);
        titleView.setTextColor(Color.BLACK);
        row1.addView(titleView);

        locationRow = createRow(context);

        descriptionRow = createRow(context);
        {
            // -1 is MATCH_PARENT; the 1 dp height makes a hairline, and a span of 2 carries it
            // across both columns.
            TableRow.LayoutParams params4 = new TableRow.LayoutParams(-1, (int) CalendarUtils.dpToPx(context, 1));
            params4.span = 2;
            params4.setMargins(0, (int) CalendarUtils.dpToPx(context, 3), 0, 0);
            View separatorView = new View(context);
            separatorView.setLayoutParams(params4);
            // Alpha 22 out of 255 is roughly 9 % black, a faint gray line.
            separatorView.setBackgroundColor(Color.argb(22, 0, 0, 0));
            TableLayout.LayoutParams params3 = new TableLayout.LayoutParams(-1, -2);
            this.separatorRow = new TableRow(context);
            this.separatorRow.setLayoutParams(params3);
            this.separatorRow.addView(separatorView);
            this.separatorRow.setVisibility(GONE);
        }

        TableLayout table = new TableLayout(context);
        table.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        // Column 1 holds the row text, so it stretches to the full width while column 0 stays at
        // icon size.
        table.setColumnStretchable(1, true);
        table.addView(row1);
        table.addView(locationRow);
        table.addView(descriptionRow);
        table.addView(separatorRow);
        addView(timeView);
        addView(table);
    }

    // A hidden row holding a hidden icon and a single-line text.
    public static TableRow createRow(Context context) {
        TableLayout.LayoutParams tableParams = new TableLayout.LayoutParams(-1, -2);
        TableRow tableRow = new TableRow(context);
        tableRow.setLayoutParams(tableParams);
        TableRow.LayoutParams params2 = new TableRow.LayoutParams(-2, -2);
        params2.gravity = Gravity.CENTER_VERTICAL;
        int iconSize = (int) CalendarUtils.dpToPx(context, 16);
        TableRow.LayoutParams params3 = new TableRow.LayoutParams(iconSize, iconSize);
        params3.gravity = Gravity.CENTER_VERTICAL;
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(params3);
        imageView.setVisibility(GONE);
        TextView textView = new TextView(context);
        textView.setLayoutParams(params2);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        TextViewCompat.setTextAppearance(textView, android.R.style.TextAppearance_Small);
        textView.setTextColor(0xFF5B6268);
        textView.setTypeface(Typeface.SANS_SERIF, Typeface.ITALIC);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setMaxLines(1);
        tableRow.addView(imageView);
        tableRow.addView(textView);
        tableRow.setVisibility(GONE);
        return tableRow;
    }

    public final void setRowIcon(TableRow row, int iconResId) {
        // The cast relies on the createRow layout, where child 0 is the ImageView.
        View view1 = row.getChildAt(0);
        if (view1 != null) {
            view1.setVisibility(VISIBLE);
            ((ImageView) view1).setImageResource(iconResId);
        }
        View view2 = row.getChildAt(1);
        if (view2 != null) {
            // The 8 dp left padding separates the text from the icon that was just shown; no
            // method in this class removes it again.
            view2.setPadding((int) CalendarUtils.dpToPx(getContext(), 8), 0, 0, 0);
        }
    }

    public void setDescription(CharSequence text) {
        TableRow row = this.descriptionRow;
        TextView textView = (TextView) row.getChildAt(1);
        if (textView != null) {
            textView.setText(text);
        }
        // TextUtils.isEmpty treats null and "" alike, so clearing the text hides the whole row,
        // icon included.
        row.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setDescriptionIcon(int iconResId) {
        setRowIcon(this.descriptionRow, iconResId);
    }

    @Override
    public void setDividerPadding(int padding) {
        this.locationRow.setPadding(0, padding, 0, 0);
        this.descriptionRow.setPadding(0, padding, 0, 0);
    }

    public void setLocation(CharSequence text) {
        TableRow row = this.locationRow;
        TextView textView = (TextView) row.getChildAt(1);
        if (textView != null) {
            textView.setText(text);
        }
        row.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setLocationIcon(int iconResId) {
        setRowIcon(this.locationRow, iconResId);
    }

    public void setSeparatorVisibility(boolean visibility) {
        this.separatorRow.setVisibility(visibility ? VISIBLE : GONE);
    }

    public void setTime(CharSequence timeText) {
        timeView.setText(timeText);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setVisibilityRowDescription(boolean visibility) {
        // This overrides the visibility chosen by setDescription until the next setDescription
        // call recomputes it from the text.
        descriptionRow.setVisibility(visibility ? VISIBLE : GONE);
    }

    public void setVisibilityRowLocation(boolean visibility) {
        locationRow.setVisibility(visibility ? VISIBLE : GONE);
    }
}
