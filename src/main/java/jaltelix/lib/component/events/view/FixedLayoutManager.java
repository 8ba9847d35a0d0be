package jaltelix.lib.component.events.view;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import scroll.FixedSmoothScroller;

/**
 * Linear layout manager whose A0 starts a FixedSmoothScroller.
 */
public class FixedLayoutManager extends LinearLayoutManager {

    public FixedLayoutManager() {
        super(1);
    }

    @Override
    public final void A0(RecyclerView recyclerView, int position) {
        FixedSmoothScroller linearSmoothScroller = new FixedSmoothScroller(this, recyclerView.getContext());
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }

}
