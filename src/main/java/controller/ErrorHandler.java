package controller;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.CalendarContract;
import android.widget.Toast;

import java.util.Calendar;

/**
 * Hands event screens to the device's calendar app, and tells the user when no app takes them.
 */
public final class ErrorHandler {

    /**
     * Opens the calendar app's new-event screen, starting at the given time.
     */
    public static void openNewEvent(Activity activity, Calendar begin) {
        Intent intent = new Intent(Intent.ACTION_INSERT).setData(CalendarContract.Events.CONTENT_URI);
        intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, begin.getTimeInMillis());
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showActivityError(activity, e);
        }
    }

    /**
     * A short toast saying that no calendar app could open the event.
     */
    public static void showActivityError(Activity activity, Exception e) {
        Toast.makeText(activity, "Không tìm thấy ứng dụng lịch.", Toast.LENGTH_SHORT).show();
    }
}
