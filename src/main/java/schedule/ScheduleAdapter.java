/*
 * Makes one ThemedScheduleView card per day in the timeline list and fills it with that day when
 * it is bound. On each bind, the card for the ScheduleView's selectedTime gets SELECTED_COLOR and
 * every other card gets white. The view's selectedItem is kept pointing at the holder currently
 * showing that day.
 */
package schedule;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import jaltelix.lib.schedule.view.ScheduleView;

import assignment.AssignmentCardHolder;

import calendar.widget.ThemedScheduleView;

import timeline.TimelineAdapter;

/**
 * The schedule's day cards: one ThemedScheduleView per timeline day, its clicks going to the
 * ScheduleView; the selected day's card is highlighted.
 */
public final class ScheduleAdapter extends TimelineAdapter {

    public static final int SELECTED_COLOR = 0xFFE1F5FE;

    public final Context context;

    public ScheduleAdapter(Context context) {
        this.context = context;
    }

    @Override
    public AssignmentCardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AssignmentCardHolder holder = new ThemedScheduleView(context);
        // A null scheduleView leaves the holder without a click listener, so its clicks would not
        // reach the ScheduleView.
        holder.itemClickListener = scheduleView != null ? scheduleView.cardListener : null;
        return holder;
    }

    @Override
    public void onBindViewHolder(AssignmentCardHolder holder, int position) {
        long day = items.get(position);
        holder.bind(day);
        ScheduleView view = scheduleView;
        // Both values are midnights from ScheduleView.startOfDay, so an exact equality finds the
        // selected day.
        boolean selected = view != null && view.selectedTime == day;
        holder.card.setBackgroundColor(selected ? SELECTED_COLOR : Color.WHITE);
        if (view != null) {
            if (selected) {
                view.selectedItem = holder;
            } else if (view.selectedItem == holder) {
                view.selectedItem = null;
            }
        }
    }
}
