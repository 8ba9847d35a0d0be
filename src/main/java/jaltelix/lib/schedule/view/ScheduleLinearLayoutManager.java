package jaltelix.lib.schedule.view;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import calendar.widget.ScheduleSmoothScroller;

public class ScheduleLinearLayoutManager extends LinearLayoutManager {

    public ScheduleLinearLayoutManager() {
        // Always lays out vertically.
        super(LinearLayoutManager.VERTICAL);
    }

    /**
     * Starts a ScheduleSmoothScroller targeting position, created with this manager and the
     * RecyclerView's context.
     */
    @Override
    public final void A0(RecyclerView recyclerView,
                    int position) {
        ScheduleSmoothScroller topSnappedSmoothScroller = new ScheduleSmoothScroller(this, recyclerView.getContext());
        topSnappedSmoothScroller.setTargetPosition(position);
        B0(topSnappedSmoothScroller);
    }
}
