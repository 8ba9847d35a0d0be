/*
 * Long-press handler for one card layout. onLongClick always returns false, so the long press is
 * reported as not consumed and other handling of it can still run.
 */
package calendar.widget;

import android.view.View;

import jaltelix.lib.schedule.view.AssignmentCardLayout;

public final class CardLongClickListener implements View.OnLongClickListener {

    public final AssignmentCardLayout card;

    public CardLongClickListener(AssignmentCardLayout cardLayout) {
        super();
        this.card = cardLayout;
    }

    @Override
    public final boolean onLongClick(View v) {
        AssignmentCardLayout.OnItemLongClickListener l = this.card.onItemLongClickListener;
        return false;
    }
}
