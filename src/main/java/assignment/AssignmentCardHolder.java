package assignment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import jaltelix.app.vietcalendar.R;
import jaltelix.lib.schedule.entity.AssignmentEntity;
import jaltelix.lib.schedule.view.AssignmentCardLayout;
import jaltelix.lib.schedule.view.ScheduleView;

import app.vietcalendar.util.CalendarUtils;

import database.ScheduleDatabase;

import java.util.Calendar;
import java.util.List;

/**
 * One day card of the schedule: an AssignmentCardLayout with that day's TBL_ASSIGNMENT rows. A
 * row click (app.calendar.ViewClickListener) goes to itemClickListener, and so does the `+`
 * options button as onOptionsMenuItemClick.
 */
public class AssignmentCardHolder extends RecyclerView.ViewHolder
        implements AssignmentCardLayout.OnItemClickListener, View.OnClickListener {

    public final AssignmentCardLayout card;
    public ScheduleView.OnItemClickListener itemClickListener;

    public AssignmentCardHolder(Context context) {
        super(new AssignmentCardLayout(context, null));
        card = (AssignmentCardLayout) itemView;
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = (int) CalendarUtils.dpToPx(context, 8);
        params.setMargins(margin, margin, margin, 0);
        card.setLayoutParams(params);
        card.setContentDescription(context.getString(R.string.schedule_empty_day));
        card.setOptionsMenuIcon(R.drawable.ic_sm_add);
        card.setOnItemClickListener(this);
        card.setOnOptionsMenuClickListener(this);
    }

    /**
     * Shows the day starting at dayMillis and its assignments.
     */
    public final void bind(long dayMillis) {
        card.setTimeInMillis(dayMillis);
        reload();
    }

    /**
     * Reads the card day's assignments again and shows them.
     */
    public final void reload() {
        long dayStart = card.getTimeInMillis();
        Calendar next = Calendar.getInstance();
        next.setTimeInMillis(dayStart);
        next.add(Calendar.DATE, 1);
        List<AssignmentEntity> assignments;
        try (ScheduleDatabase database = new ScheduleDatabase(card.getContext())) {
            assignments = database.queryAssignments(dayStart, next.getTimeInMillis());
        }
        card.populateCards(assignments);
    }

    /**
     * The `+` options button (tagged with the card's day).
     */
    @Override
    public final void onClick(View v) {
        if (itemClickListener instanceof ScheduleView.OnScheduleAdapterItemListener) {
            ((ScheduleView.OnScheduleAdapterItemListener) itemClickListener).onOptionsMenuItemClick(v);
        }
    }
}
