package calendar.widget;

import android.content.Context;
import android.graphics.PointF;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Uses the given layout manager's scroll vector for each position; the target row always snaps to
 * the top (SNAP_TO_START, -1).
 */
public final class ScheduleSmoothScroller extends LinearSmoothScroller {

    public final LinearLayoutManager layoutManager;

    public ScheduleSmoothScroller(LinearLayoutManager layoutManager, Context context) {
        super(context);
        this.layoutManager = layoutManager;
    }

    @Override
    public final PointF computeScrollVectorForPosition(int i) {
        return layoutManager.computeScrollVectorForPosition(i);
    }

    @Override
    public final int getVerticalSnapPreference() {
        return -1;
    }

}
