/*
 * Draws the weekday title row: seven labels of equal width in a horizontal line. They are filled
 * in order from weekdayNames, and the seventh label is coloured red while the others share one
 * fixed colour.
 */
package app.calendar;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

public final class WeekdayHeader extends LinearLayout {
    public static final String[] weekdayNames = {"Hai", "Ba", "Tư", "Năm", "Sáu", "Bảy", "CN"};

    public WeekdayHeader(Context context) {
        super(context);
        setOrientation(0);
        // 16 is CENTER_VERTICAL.
        setGravity(16);
        int p = DensityUtil.dpToPx(context, 3);
        setPadding(0, p, 0, p);
        for (int i = 0; i < 7; i++) {
            TextView label = new TextView(context);
            // Width -1 with weight 1 gives each of the seven labels an equal share of the row.
            label.setLayoutParams(new LinearLayout.LayoutParams(-1, -2, 1.0f));
            TextViewCompat.setTextAppearance(label, android.R.style.TextAppearance_Small);
            label.setTypeface(Typeface.SANS_SERIF);
            label.setGravity(17);
            label.setAllCaps(true);
            label.setText(weekdayNames[i]);
            // Index 6 is "CN", the last column.
            label.setTextColor(i == 6 ? -65536 : -10788248);
            addView(label);
        }
    }
}
