/*
 * Applies a tap in the repeat-choice dialog by storing the tapped index in the RepeatPicker, which
 * relabels its choice, and then rebuilding the summary text.
 */
package app.event;

import android.content.DialogInterface;

public final class RepeatItemClickListener implements DialogInterface.OnClickListener {
    public final RepeatPicker picker;

    public RepeatItemClickListener(RepeatPicker picker) {
        this.picker = picker;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int selectedIndex) {
        picker.setSelectedIndex(selectedIndex);
        picker.updateSummary();
    }
}
