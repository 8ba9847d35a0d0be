package timeline;

import androidx.recyclerview.widget.RecyclerView;

import jaltelix.lib.schedule.view.ScheduleView;

import assignment.AssignmentCardHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The days of the schedule timeline, each the start (midnight) of a day: DAYS_BEFORE days before
 * the ScheduleView's selected day (today when none) to DAYS_AFTER days after it. refreshing marks
 * a rebuilt list, so the next selection jumps to its day instead of scrolling.
 */
public abstract class TimelineAdapter extends RecyclerView.Adapter<AssignmentCardHolder> {

    public static final int DAYS_BEFORE = 30;
    public static final int DAYS_AFTER = 365;

    public final List<Long> items = new ArrayList<>();
    public boolean refreshing;
    public ScheduleView scheduleView;

    public final void clearItems() {
        items.clear();
    }

    public final void reloadItems() {
        ScheduleView view = scheduleView;
        long center = view != null && view.selectedTime > 0 ? view.selectedTime : System.currentTimeMillis();
        Calendar day = ScheduleView.startOfDay(center);
        day.add(Calendar.DATE, -DAYS_BEFORE);
        items.clear();
        for (int i = 0; i <= DAYS_BEFORE + DAYS_AFTER; i++) {
            items.add(day.getTimeInMillis());
            day.add(Calendar.DATE, 1);
        }
    }

    /**
     * Position of the day starting at dayStart, -1 when it is not in the list.
     */
    public final int indexOf(long dayStart) {
        return items.indexOf(dayStart);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (recyclerView instanceof ScheduleView) {
            scheduleView = (ScheduleView) recyclerView;
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        scheduleView = null;
    }
}
