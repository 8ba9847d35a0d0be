package jaltelix.lib.schedule.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import assignment.AssignmentCardHolder;

import java.util.Calendar;

import timeline.TimelineAdapter;

/**
 * The schedule: a vertical list of day cards (AssignmentCardLayout) from a TimelineAdapter. A
 * card row click and a card's `+` go to the OnScheduleAdapterItemListener; the card they came
 * from is kept in cardHolder, so it can be reloaded when the opened screen answers. The selection
 * (selectedPosition, selectedTime = the day's start, selectedItem = its card) is -1 / null when
 * nothing is selected.
 */
public class ScheduleView extends RecyclerView {

    public int selectedPosition = -1;
    public long selectedTime = -1L;
    public AssignmentCardHolder selectedItem;
    public AssignmentCardHolder cardHolder;
    public TimelineAdapter scheduleAdapter;
    public OnScheduleAdapterItemListener onScheduleAdapterItemListener;

    public ScheduleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new ScheduleLinearLayoutManager(context));
    }

    public static Calendar startOfDay(long timeInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    public void setOnScheduleAdapterItemListener(OnScheduleAdapterItemListener listener) {
        this.onScheduleAdapterItemListener = listener;
    }

    /**
     * A TimelineAdapter is kept as scheduleAdapter and shown at the selected day (today when none).
     */
    @Override
    public void setAdapter(Adapter adapter) {
        scheduleAdapter = adapter instanceof TimelineAdapter ? (TimelineAdapter) adapter : null;
        cardHolder = null;
        selectedItem = null;
        super.setAdapter(adapter);
        if (scheduleAdapter != null) {
            scheduleAdapter.refreshing = true;
            setSelectedDate(selectedTime > 0 ? selectedTime : System.currentTimeMillis());
        }
    }

    /**
     * Selects the day holding timeInMillis and brings its card to the top. A day outside the
     * loaded ones rebuilds the list around it.
     */
    public void setSelectedDate(long timeInMillis) {
        long day = startOfDay(timeInMillis).getTimeInMillis();
        selectedTime = day;
        TimelineAdapter adapter = scheduleAdapter;
        if (adapter == null) {
            return;
        }
        int oldPosition = selectedPosition;
        int position = adapter.indexOf(day);
        if (position < 0) {
            int count = adapter.getItemCount();
            adapter.clearItems();
            adapter.notifyItemRangeRemoved(0, count);
            adapter.reloadItems();
            adapter.notifyItemRangeInserted(0, adapter.getItemCount());
            adapter.refreshing = true;
            position = adapter.indexOf(day);
            oldPosition = -1;
        }
        selectedPosition = position;
        if (oldPosition >= 0 && oldPosition != position && oldPosition < adapter.getItemCount()) {
            adapter.notifyItemChanged(oldPosition);
        }
        adapter.notifyItemChanged(position);
        if (adapter.refreshing) {
            adapter.refreshing = false;
            ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(position, 0);
        } else {
            smoothScrollToPosition(position);
        }
    }

    /**
     * The cards' click listener: keeps the clicked card as cardHolder, then passes the click on.
     */
    public final OnScheduleAdapterItemListener cardListener = new OnScheduleAdapterItemListener() {
        @Override
        public void onItemClick(View view) {
            cardHolder = findHolder(view);
            if (onScheduleAdapterItemListener != null) {
                onScheduleAdapterItemListener.onItemClick(view);
            }
        }

        @Override
        public void onOptionsMenuItemClick(View view) {
            cardHolder = findHolder(view);
            if (onScheduleAdapterItemListener != null) {
                onScheduleAdapterItemListener.onOptionsMenuItemClick(view);
            }
        }
    };

    private AssignmentCardHolder findHolder(View view) {
        ViewHolder holder = findContainingViewHolder(view);
        return holder instanceof AssignmentCardHolder ? (AssignmentCardHolder) holder : null;
    }

    /**
     * A click on one assignment row of a card; the view's tag is the AssignmentEntity.
     */
    public interface OnItemClickListener {
        void onItemClick(View view);
    }

    /**
     * Row clicks and the `+` of a card (the view's tag is the card's day in milliseconds).
     */
    public interface OnScheduleAdapterItemListener extends OnItemClickListener {
        void onOptionsMenuItemClick(View view);
    }
}
