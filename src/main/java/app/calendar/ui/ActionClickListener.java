/*
 * Runs one of three click actions, chosen by the type code given at construction, with target cast
 * to the class that action needs. Type 0 opens a new event in the personal-events screen for the
 * current time, and type 1 calls selectNextMonthDay(1) on a calendar view. Any other type clears
 * the text field held by a ClearTextDelegate.
 */
package app.calendar.ui;

import android.text.Editable;
import android.view.View;

import jaltelix.app.vietcalendar.EventsPersonalActivity;
import jaltelix.lib.calendar.widget.CalendarView;

import controller.ErrorHandler;

import endicon.ClearTextDelegate;

import java.util.Calendar;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Only 0 and 1 have their own branch; every other value, negatives included, falls to the
     * text-clearing branch.
     */
    public final int type;
    public final Object target;

    public ActionClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        // If target is not the class this type expects, the cast throws ClassCastException.
        switch (type) {
            case 0:
                final EventsPersonalActivity activity = (EventsPersonalActivity) target;
                int DEFAULT_VALUE4 = EventsPersonalActivity.DEFAULT_VALUE4;

                activity.getClass();

                ErrorHandler.openNewEvent(activity, Calendar.getInstance());

                break;
            case 1:
                final CalendarView calendarView = (CalendarView) this.target;
                int DEFAULT_INDEX = CalendarView.DEFAULT_INDEX;

                calendarView.selectNextMonthDay(1);
                break;
            default:
                final ClearTextDelegate clearTextDelegate = (ClearTextDelegate) target;

                // Without a bound edit text nothing happens, not even the icon refresh; a null
                // Editable skips only the clear.
                if (clearTextDelegate.editText != null) {
                    final Editable textValue = clearTextDelegate.editText.getText();
                    if (textValue != null)
                        textValue.clear();

                    // The icon refresh follows the clear so the icon matches the text that
                    // remains.
                    clearTextDelegate.refreshIconState();
                }

                break;
        }
    }
}
