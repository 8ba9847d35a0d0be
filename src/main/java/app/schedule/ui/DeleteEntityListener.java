/*
 * Deletes the assignment shown by a ScheduleDetailLoader when a dialog button is clicked. It reads
 * the entity's _ID and deletes the matching rows from TBL_ASSIGNMENT through a ScheduleDatabase.
 * The refresh callback runs only when a row was removed, and the dialog is dismissed in every
 * case.
 */
package app.schedule.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import database.ScheduleDatabase;

import callback.RefreshCallback;

public final class DeleteEntityListener implements DialogInterface.OnClickListener {
    public final ScheduleDetailLoader detail;
    public final Context context;
    public final Runnable onDeleted;

    public DeleteEntityListener(ScheduleDetailLoader detail, Context context, RefreshCallback onDeleted) {
        this.detail = detail;
        this.context = context;
        this.onDeleted = onDeleted;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ScheduleDetailLoader scheduleDetailLoader = this.detail;
        Context context = this.context;
        Runnable runnable = this.onDeleted;

        int deleted;
        // Read before the try so that the error log can name the id.
        String id = scheduleDetailLoader.entity.getString("_ID");
        ScheduleDatabase database = new ScheduleDatabase(context);
        try {
            try (ScheduleDatabase session = database) {
                SQLiteDatabase writableDatabase = session.openHelper.getWritableDatabase();
                String whereClause = "_ID=?";
                String[] whereArgs = new String[]{id};
                try {
                    try (SQLiteDatabase db = writableDatabase) {
                        // The id is passed as a bound argument, and delete returns the number of
                        // rows removed, which is 0 when no row matches.
                        deleted = db.delete("TBL_ASSIGNMENT", whereClause, whereArgs);
                    }
                } catch (Exception e) {
                    throw new IllegalStateException("Failed to delete the entity.", e);
                }
            }
        } catch (Throwable ex) {
            Log.e("TAG_ERROR", "Error when delete group " + id, ex);
            // A failure counts as -1, so the callback below is skipped while the dialog is still
            // dismissed.
            deleted = -1;
        }

        if (deleted > 0) {
            runnable.run();
        }

        dialog.dismiss();
    }
}
