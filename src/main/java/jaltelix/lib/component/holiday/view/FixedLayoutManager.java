package jaltelix.lib.component.holiday.view;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import scroll.PositionSmoothScroller;

/**
 * Vertical linear manager whose A0 override runs a PositionSmoothScroller.
 */
public class FixedLayoutManager extends LinearLayoutManager {

    public FixedLayoutManager() {
        super(VERTICAL);
    }

    @Override
    public final void A0(RecyclerView recyclerView, int position) {
        PositionSmoothScroller smoothScroller = new PositionSmoothScroller(this, recyclerView.getContext());
        // The target position must be set before the scroller is passed to B0.
        smoothScroller.targetPosition = position;
        B0(smoothScroller);
    }
}
