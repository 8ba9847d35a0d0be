/*
 * Vertical, non-reversed linear layout manager whose smooth scrolls go through
 * ScheduleSmoothScroller instead of the default scroller.
 */
package jaltelix.lib.schedule.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import calendar.widget.ScheduleSmoothScroller;

public class ScheduleLinearLayoutManager extends LinearLayoutManager {

    public ScheduleLinearLayoutManager(Context context) {
        super(context, LinearLayoutManager.VERTICAL, false);
    }

    /**
     * Builds a new scroller for every request, using the RecyclerView's context and targeting the
     * given adapter position.
     */
    @Override
    public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                    int position) {
        ScheduleSmoothScroller topSnappedSmoothScroller = new ScheduleSmoothScroller(this, recyclerView.getContext());
        topSnappedSmoothScroller.setTargetPosition(position);
        startSmoothScroll(topSnappedSmoothScroller);
    }
}
