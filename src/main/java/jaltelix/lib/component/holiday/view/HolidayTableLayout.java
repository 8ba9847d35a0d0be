/*
 * Builds a vertical block that stacks a bold title row, a divider and a table whose second column
 * stretches to fill the leftover width. The constructor creates all three children, and callers
 * then add rows to tableLayout, using createCellParams and setTableLayoutParams for cell and row
 * layout. The title can be set directly, from a resource, or from a year, which also stores that
 * year as the title view's tag.
 */
package jaltelix.lib.component.holiday.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import app.vietcalendar.util.CalendarUtils;

import widget.DividerView;

public class HolidayTableLayout extends LinearLayout {

    /**
     * These raw defaults are replaced in the constructor by CalendarUtils.dpToPx results for 90
     * and 8, so after construction both hold pixel values, not dp.
     */
    public int labelWidth = 90;
    public int gap = 8;

    public TextView titleView;

    public TableLayout tableLayout;

    public HolidayTableLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 0);

        setOrientation(LinearLayout.VERTICAL);

        labelWidth = (int) CalendarUtils.dpToPx(context, 90.0F);
        gap = (int) CalendarUtils.dpToPx(context, 8.0F);

        LayoutParams linearLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        linearLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        LinearLayout titleLayout = new LinearLayout(context);
        titleLayout.setLayoutParams(linearLayoutParams);
        titleLayout.setOrientation(HORIZONTAL);
        titleLayout.setGravity(Gravity.CENTER_VERTICAL);
        titleLayout.setMinimumHeight((int) CalendarUtils.dpToPx(context, 40.0F));
        titleLayout.setPadding((int) CalendarUtils.dpToPx(context, 20.0F), 0, (int) CalendarUtils.dpToPx(context, 8.0F), 0);

        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleView = new TextView(context);
        titleView.setLayoutParams(titleParams);
        titleView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        // This must come after titleView is assigned, because setTitleColor writes straight to
        // titleView and would fail on null.
        setTitleColor(0xFF03B8E5);
        titleLayout.addView(titleView);

        LayoutParams tblParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        tableLayout = new TableLayout(context);
        tableLayout.setLayoutParams(tblParams);

        // the second column takes the remaining width
        tableLayout.setColumnStretchable(1, true);

        View viewGroup = tableLayout;

        // The order of the addView calls sets the vertical order: title row on top, then the
        // divider, then the table.
        addView(titleLayout);

        DividerView divider = new DividerView(context);
        // The divider's height is its own thickness value, and its width spans the parent.
        divider.setLayoutParams(new MarginLayoutParams(LayoutParams.MATCH_PARENT, divider.thickness));
        addView(divider);

        addView(viewGroup);
    }

    /**
     * A zero margin leaves the params' margins as they are; a nonzero margin sets only the left
     * one. For example, createCellParams(gap) puts gap pixels before the cell.
     */
    public static TableRow.LayoutParams createCellParams(int margin) {
        TableRow.LayoutParams lp = new TableRow.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        if (margin != 0) {
            lp.setMargins(margin, 0, 0, 0);
        }
        return lp;
    }

    /**
     * Gives a row full width and content height inside the table, since a TableRow needs
     * TableLayout.LayoutParams rather than the LinearLayout kind.
     */
    public void setTableLayoutParams(TableRow tableRow) {
        tableRow.setLayoutParams(new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    public void setTitle(CharSequence text) {
        titleView.setText(text);
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    /**
     * The tag keeps the year as an Integer so it can be read back later. The title becomes the
     * fixed prefix followed by the year in decimal.
     */
    public void setTitleYear(int year) {
        titleView.setTag(year);
        setTitle("N\u0103m " + year);
    }
}
