/*
 * Reacts to the all-day switch of an EventTimeRow by hiding its time range while checked and
 * showing it otherwise, then notifies the row's change listener, if one is set.
 */
package app.event;

import android.view.View;
import android.widget.CompoundButton;

public final class AllDayListener implements CompoundButton.OnCheckedChangeListener {
    public final EventTimeRow timeRow;

    public AllDayListener(EventTimeRow timeRow) {
        this.timeRow = timeRow;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        timeRow.timeRange.setVisibility(isChecked ? View.GONE : View.VISIBLE);
        View.OnClickListener listener = timeRow.changeListener;
        if (listener != null) {
            // null is passed because no single view caused the change, so receivers must not
            // depend on the argument.
            listener.onClick(null);
        }
    }
}
