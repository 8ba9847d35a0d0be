/*
 * Builds one calendar cell as a vertical stack: a bold, centred solar day number above a smaller,
 * end-aligned lunar label. Its background is a thin outline with a transparent fill. MonthGridView
 * reads accentColor and both labels directly when it fills and highlights cells.
 */
package app.calendar;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

public final class DayCell extends LinearLayout {
    /**
     * The constructor overwrites this initial value, so a constructed cell never shows it.
     */
    public int accentColor = -16776961;
    public TextView dayLabel;
    public TextView lunarLabel;

    public DayCell(Context context) {
        super(context);
        // 1 is LinearLayout.VERTICAL, which stacks the day label above the lunar label.
        setOrientation(1);
        int p = DensityUtil.dpToPx(context, 5);
        setPadding(p, p, p, p);
        this.accentColor = -16731905;
        // This goes through the override below, so the value becomes the stroke colour of the
        // outline, not a fill. MonthGridView passes the same value to restore a cell it
        // unhighlights.
        setBackgroundColor(570425344);
        this.dayLabel = new TextView(context);
        TextViewCompat.setTextAppearance(this.dayLabel, android.R.style.TextAppearance_Medium);
        // Gravity 17 is CENTER.
        this.dayLabel.setGravity(17);
        this.dayLabel.setTypeface(Typeface.SANS_SERIF, 1);
        addView(this.dayLabel);
        this.lunarLabel = new TextView(context);
        TextViewCompat.setTextAppearance(this.lunarLabel, android.R.style.TextAppearance_Small);
        this.lunarLabel.setGravity(Gravity.END);
        this.lunarLabel.setTypeface(Typeface.SANS_SERIF);
        this.lunarLabel.setPadding(0, DensityUtil.dpToPx(context, 3), 0, 0);
        addView(this.lunarLabel);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        // Both labels take the cell's width. The day label's weight of 1 lets it absorb the spare
        // height, and -2 is WRAP_CONTENT. params must not be null because its width is read.
        LinearLayout.LayoutParams dayParams = new LinearLayout.LayoutParams(params.width, -2, 1.0f);
        dayParams.gravity = 17;
        this.dayLabel.setLayoutParams(dayParams);
        LinearLayout.LayoutParams lunarParams = new LinearLayout.LayoutParams(params.width, -2);
        lunarParams.gravity = Gravity.END;
        this.lunarLabel.setLayoutParams(lunarParams);
    }

    @Override
    public void setBackgroundColor(int color) {
        GradientDrawable background = new GradientDrawable();
        // Shape 0 is RECTANGLE and fill colour 0 is transparent, so only the 1-pixel stroke is
        // drawn.
        background.setShape(0);
        background.setColor(0);
        background.setStroke(1, color);
        setBackground(background);
    }

    public void setSolarColor(int color) {
        this.dayLabel.setTextColor(color);
    }
}
