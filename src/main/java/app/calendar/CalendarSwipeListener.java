/*
 * Forwards horizontal swipes to the calendar view: a right swipe calls selectPreviousMonthDay(1)
 * and a left swipe calls selectNextMonthDay(1).
 */
package app.calendar;

import jaltelix.lib.calendar.widget.CalendarView;

public final class CalendarSwipeListener extends SwipeGestureListener {
    public final CalendarView calendarView;

    public CalendarSwipeListener(CalendarView calendarView) {
        this.calendarView = calendarView;
    }

    @Override
    public final boolean onSwipeRight() {
        this.calendarView.selectPreviousMonthDay(1);
        // Returning false makes onTouch report the fling as not consumed.
        return false;
    }

    @Override
    public final boolean onSwipeLeft() {
        this.calendarView.selectNextMonthDay(1);
        return false;
    }
}
