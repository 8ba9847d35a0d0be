/*
 * Sets the info line of a CalendarBlocActivity's calendar view for the activity's current day. A
 * system-event title from EventTitleAccessor takes priority. Otherwise, when the quotations
 * preference is on and the shared QuotationReader holds quotations, it shows a random quotation's
 * description and source. Failing both, it clears the text.
 */
package androidx.appcompat.widget;

import android.util.Log;

import jaltelix.app.vietcalendar.CalendarBlocActivity;
import jaltelix.lib.Editor;

import app.calendar.ui.AppPreferences;

import calendar.data.EventTitleAccessor;
import calendar.data.QuotationReader;

import entity.EntityFields;

/**
 * Posted after each refresh of the day view (kind 1): fills the info line with the day's
 * system-event title or, when quotations are on, a quotation.
 */
public final class DayInfoLoader implements Runnable {

    public final int kind;
    public final Object target;

    public DayInfoLoader(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Only kind 1 does anything; any other kind returns without touching the view.
        switch (kind) {
            case 1: {
                final CalendarBlocActivity activity = (CalendarBlocActivity) target;
                String title = null;
                // A failed lookup is logged and treated like no title, so the quotation branch can
                // still run.
                try {
                    title = new EventTitleAccessor(activity).findTitle(activity.calendar);
                } catch (Exception ex) {
                    Log.e("ERROR", ex.getMessage(), ex);
                }
                final QuotationReader reader = QuotationReader.instance;
                if (title != null) {
                    activity.calendarView.setInfoText(title, null);
                } else if (EntityFields.getBoolean(AppPreferences.instance, "KEY.CDD.SHOW.QUOTATIONS")
                        && reader != null && reader.quotationCount > 0) {
                    // Math.random() is below 1, so the index runs 0..quotationCount-1; with 5
                    // quotations, 0.99 gives (int) 4.95 = 4.
                    final Editor quotation = reader.quotations.get((int) (Math.random() * reader.quotationCount));
                    activity.calendarView.setInfoText(EntityFields.getString(quotation, "KEY.DESCRIPTION"),
                            EntityFields.getString(quotation, "KEY.ABOUT"));
                } else {
                    activity.calendarView.setInfoText(null, null);
                }
                break;
            }
        }
    }
}
