package calendar.widget;

import android.content.Context;
import android.graphics.PointF;

import androidx.recyclerview.widget.o_2;

import jaltelix.lib.schedule.view.ScheduleLinearLayoutManager;

/**
 * Uses the given layout manager's a for each position; h always returns -1.
 */
public final class ScheduleSmoothScroller extends o_2 {

    public final ScheduleLinearLayoutManager layoutManager;

    public ScheduleSmoothScroller(ScheduleLinearLayoutManager layoutManager, Context context) {
        super(context);
        this.layoutManager = layoutManager;
    }

    @Override // o_2
    public final PointF a(int i) {
        return layoutManager.a(i);
    }

    @Override // o_2
    public final int h() {
        return -1;
    }

}
