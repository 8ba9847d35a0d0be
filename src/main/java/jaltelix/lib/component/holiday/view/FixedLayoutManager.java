package jaltelix.lib.component.holiday.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import calendar.widget.ScheduleSmoothScroller;

/**
 * Vertical linear manager whose smoothScrollToPosition runs a ScheduleSmoothScroller (target to the top).
 */
public class FixedLayoutManager extends LinearLayoutManager {

    public FixedLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }

    @Override
    public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        ScheduleSmoothScroller smoothScroller = new ScheduleSmoothScroller(this, recyclerView.getContext());
        // The target position must be set before the scroller is started.
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
