/*
 * A vertical, non-reversed LinearLayoutManager for EventListView that hands each smooth scroll to
 * a ScheduleSmoothScroller aimed at the requested position.
 */
package jaltelix.lib.component.events.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import calendar.widget.ScheduleSmoothScroller;

/**
 * Linear layout manager whose smoothScrollToPosition starts a ScheduleSmoothScroller.
 */
public class FixedLayoutManager extends LinearLayoutManager {

    public FixedLayoutManager(Context context) {
        super(context, 1, false);
    }

    @Override
    public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A new scroller is built for each call, because a started scroller cannot be reused for
        // another target.
        ScheduleSmoothScroller linearSmoothScroller = new ScheduleSmoothScroller(this, recyclerView.getContext());
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }

}
