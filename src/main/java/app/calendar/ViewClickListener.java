/*
 * Handles clicks for two kinds of layout, chosen by mode. Mode 0 treats the layout as a
 * CalendarView and calls selectPreviousMonthDay(1). Any other mode treats it as an
 * AssignmentCardLayout and passes the clicked view to the item click listener held by its
 * AssignmentCardHolder.
 */
package app.calendar;

import android.view.View;
import android.widget.LinearLayout;

import jaltelix.lib.calendar.widget.CalendarView;
import jaltelix.lib.schedule.view.AssignmentCardLayout;
import jaltelix.lib.schedule.view.ScheduleView;
import assignment.AssignmentCardHolder;

public final class ViewClickListener implements View.OnClickListener {
    public final LinearLayout layout;
    /**
     * mode must match the layout's real type, or the casts in onClick throw ClassCastException.
     */
    public final int mode;

    public ViewClickListener(LinearLayout layout, int mode) {
        this.mode = mode;
        this.layout = layout;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                CalendarView calendarView = (CalendarView) this.layout;
                int i = CalendarView.DEFAULT_INDEX;
                calendarView.selectPreviousMonthDay(1);
                return;
            default:
                // The card's listener must be an AssignmentCardHolder. A null at either level
                // silently ignores the click.
                AssignmentCardLayout.OnItemClickListener cardListener = ((AssignmentCardLayout) this.layout).onItemClickListener;
                if (cardListener != null) {
                    ScheduleView.OnItemClickListener itemClickListener = ((AssignmentCardHolder) cardListener).itemClickListener;
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v);
                    }
                }
                return;
        }
    }
}
