/*
 * Handles clicks for three kinds of target, chosen by the type code. Type 0 opens a month-screen
 * event in a calendar app. Type 1 raises the personal-events controller's week offset and posts a
 * WeekEventsLoader. Any other type switches a password field between masked and plain text. target
 * must be the class its type expects, or the cast throws ClassCastException.
 */
package app.calendar.ui;

import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import jaltelix.app.vietcalendar.CalendarMonthActivity;
import jaltelix.app.vietcalendar.EventsPersonalActivity;
import jaltelix.lib.Editor;

import controller.ErrorHandler;
import controller.EventsController;

import endicon.PasswordToggleDelegate;

public final class ViewClickListener implements View.OnClickListener {

    /**
     * Only 0 and 1 have their own branch; every other value selects the password toggle.
     */
    public final int type;
    public final Object target;

    public ViewClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        switch (type) {
            case 0: {
                final CalendarMonthActivity activity = (CalendarMonthActivity) target;
                int DEFAULT_VALUE3 = CalendarMonthActivity.DEFAULT_VALUE3;
                Editor editor = null;

                activity.getClass();

                // A null view or an untagged view leaves editor null, and the click does nothing.
                if (view != null)
                    editor = (Editor) view.getTag();

                // Only entries with no "_event.dd.mm" value are opened, the ones
                // CalendarEventBinder shows as timed events; a missing _id falls back to 0.
                if (editor != null && TextUtils.isEmpty(editor.getString("_event.dd.mm"))) {
                    final long eventId = editor.getLong("_id", 0L);
                    final Uri uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId);
                    final Intent intent = new Intent(Intent.ACTION_VIEW).setData(uri);
                    try {
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        ErrorHandler.showActivityError(activity, e);
                    }
                }

                break;
            }
            case 1: {
                final EventsPersonalActivity activity = (EventsPersonalActivity) target;
                EventsController eventsController = activity.eventsController;

                // The week offset is raised before the work is posted to the controller's
                // handler.
                eventsController.weekOffset++;

                PersonalEventsCallback callback = new PersonalEventsCallback(activity);
                eventsController.handler.post(new androidx.emoji2.text.WeekEventsLoader(eventsController, activity, callback, 1));

                break;
            }
            default: {
                final PasswordToggleDelegate passwordToggle = (PasswordToggleDelegate) target;

                if (passwordToggle.editText != null) {

                    // The cursor end is read before the transformation change so it can be put
                    // back afterwards; -1, meaning no selection, skips the restore.
                    final int selectionEnd = passwordToggle.editText.getSelectionEnd();
                    boolean masked = false;

                    if (passwordToggle.editText != null &&
                            passwordToggle.editText.getTransformationMethod()
                                    instanceof PasswordTransformationMethod)
                        masked = true;

                    // Masked text becomes plain, and any other method, including none, becomes
                    // masked, so each click flips the state.
                    if (masked) {
                        passwordToggle.editText.setTransformationMethod(null);
                    } else {
                        passwordToggle.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }

                    if (selectionEnd >= 0)
                        passwordToggle.editText.setSelection(selectionEnd);

                    // The refresh comes after the change so the icon shows the new masked state.
                    passwordToggle.refreshIconState();
                }

                break;
            }
        }
    }
}
