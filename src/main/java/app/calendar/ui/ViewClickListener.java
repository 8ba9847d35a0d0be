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
     * type selects the class of target: 0 is CalendarMonthActivity, 1 is EventsPersonalActivity,
     * and anything else is PasswordToggleDelegate.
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
                final CalendarMonthActivity holder = (CalendarMonthActivity) target;
                int DEFAULT_VALUE3 = CalendarMonthActivity.DEFAULT_VALUE3;
                Editor editor = null;

                holder.getClass();

                if (view != null)
                    editor = (Editor) view.getTag();

                // Entries with a non-empty _event.dd.mm, or with no editor tag, are ignored.
                // Others open their _id in the calendar provider, and a missing _id becomes 0.
                if (editor != null && TextUtils.isEmpty(editor.getString("_event.dd.mm"))) {
                    final long programId = editor.getLong("_id", 0L);
                    final Uri uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, programId);
                    final Intent intent = new Intent(Intent.ACTION_VIEW).setData(uri);
                    try {
                        holder.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        ErrorHandler.showActivityError(holder, e);
                    }
                }

                break;
            }
            case 1: {
                final EventsPersonalActivity activityError = (EventsPersonalActivity) target;
                EventsController eventsController = activityError.eventsController;

                // The pending count is raised before the work is posted to the controller's
                // handler.
                eventsController.pendingCount++;

                PersonalEventsCallback resultOrException = new PersonalEventsCallback(activityError);
                eventsController.handler.post(new androidx.emoji2.text.WeekEventsLoader(eventsController, activityError, resultOrException, 1));

                break;
            }
            default: {
                final PasswordToggleDelegate loginRequestListener = (PasswordToggleDelegate) target;

                if (loginRequestListener.editText != null) {

                    // The cursor position is read before the transformation changes and restored
                    // afterwards. A negative value (no selection) is not restored.
                    final int czWViewHandler = loginRequestListener.editText.getSelectionEnd();
                    boolean windowVisibleToUser = false;

                    if (loginRequestListener.editText != null &&
                            loginRequestListener.editText.getTransformationMethod()
                                    instanceof PasswordTransformationMethod)
                        windowVisibleToUser = true;

                    // A masked field becomes plain text. Anything else becomes masked.
                    if (windowVisibleToUser) {
                        loginRequestListener.editText.setTransformationMethod(null);
                    } else {
                        loginRequestListener.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }

                    if (czWViewHandler >= 0)
                        loginRequestListener.editText.setSelection(czWViewHandler);

                    loginRequestListener.refreshIconState();
                }

                break;
            }
        }
    }
}
