/*
 * Dialog button listener that only dismisses the dialog it was clicked in.
 */
package app.schedule.ui;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dlg, int which) {
        dlg.dismiss();
    }
}
