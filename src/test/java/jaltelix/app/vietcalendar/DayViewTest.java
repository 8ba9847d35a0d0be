/*
 * Robolectric tests for the single-day screen. open builds CalendarBlocActivity on a chosen date,
 * and each test reads back its caption, solar and lunar texts, colours and info line. fling drives
 * a horizontal swipe with real touch events. Both helpers drain the main looper, so work the
 * screen posts has run before any assertion. The shared preferences instance is cleared before
 * each test because infoLineQuotationFollowsSetting writes a setting through it.
 */
package jaltelix.app.vietcalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.util.Calendar;

import app.badge.BadgeDrawable;
import app.calendar.ui.AppPreferences;
import app.calendar.view.OutlinedTextView;
import app.holiday.CalendarConstants;

@RunWith(RobolectricTestRunner.class)
public class DayViewTest {

    @Before
    public void resetPreferences() {
        // Clearing the shared instance keeps a value put by one test, such as the quotation
        // switch, off the instance the next test reads.
        AppPreferences.instance = null;
    }

    /**
     * Builds the day screen at noon on the given date, passed as epoch millis under the extra key
     * the activity reads. The month is 1-based here and shifted to Calendar's 0-based field, so
     * open(2026, 2, 17) means 17 February.
     */
    static CalendarBlocActivity open(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.set(year, month - 1, day, 12, 0, 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CalendarBlocActivity.class)
                .putExtra("KEY.TIME.IN.MILLIS", c.getTimeInMillis());
        CalendarBlocActivity a = Robolectric.buildActivity(CalendarBlocActivity.class, intent).setup().get();
        // Runs what the activity posted during setup so its views hold their final texts.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    static String info(CalendarBlocActivity a) {
        return a.calendarView.infoView.titleView.getText().toString();
    }

    /**
     * Sends DOWN at fromX, one MOVE at the midpoint and UP at toX, 20 ms apart, all at y = 500.
     * fling(a, 600, 100) travels right to left through x = 350 and shows the next day, while 100
     * to 600 shows the previous day.
     */
    static void fling(CalendarBlocActivity a, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        a.calendarView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 500, 0));
        a.calendarView.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 500, 0));
        a.calendarView.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, toX, 500, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 2026-02-17 is Tết: lunar 1/1 of Bính Ngọ, a red day, with its anniversary on the info line. */
    @Test
    public void knownDateShowsSolarAndLunarTextsInRed() {
        CalendarBlocActivity a = open(2026, 2, 17);
        assertEquals("Tháng 2/2026", a.captionView.getText().toString());
        assertEquals("17", a.calendarView.solarView.getText().toString());
        assertEquals(OutlinedTextView.RED_COLOR, a.calendarView.solarView.getCurrentTextColor());
        assertEquals("1", a.calendarView.lunarView.dayView.dayNumberView.getText().toString());
        assertEquals(CalendarConstants.MONTH_NAMES[1], a.calendarView.lunarView.dayView.monthNameView.getText().toString());
        assertEquals("Năm Bính Ngọ", a.calendarView.lunarView.dayView.lunarView.getText().toString());
        assertEquals("Thứ Ba", a.calendarView.lunarView.dayOfWeekView.getText().toString());
        int red = ContextCompat.getColor(a, R.color.colorPrimaryRed);
        // The cast expects the toolbar background to be a plain ColorDrawable, so any other
        // drawable fails the test here.
        assertEquals(red, ((ColorDrawable) a.toolbar.getBackground()).getColor());
        assertEquals(ContextCompat.getColor(a, R.color.colorPrimaryDarkRed), a.getWindow().getStatusBarColor());
        assertTrue(info(a), info(a).contains("Tết"));

        // A minimum separator width wider than its dimen widens it.
        a.calendarView.lunarView.setMinWidthSeparator(40);
        // Exact 480 by 300 specs force a new measure pass, so the separator's measured width
        // reflects the minimum set just before.
        a.calendarView.lunarView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        assertEquals(40, a.calendarView.lunarView.separatorView.getMeasuredWidth());
    }

    /** A swipe moves one day each way; an ordinary weekday is blue with a blue toolbar. */
    @Test
    public void swipeMovesOneDay() {
        CalendarBlocActivity a = open(2026, 3, 10);
        // From Tuesday 10 March the fling lands on Wednesday 11 March, a plain weekday, so blue
        // text and a blue toolbar are expected.
        fling(a, 600, 100);
        assertEquals("11", a.calendarView.solarView.getText().toString());
        assertEquals(OutlinedTextView.BLUE_COLOR, a.calendarView.solarView.getCurrentTextColor());
        assertEquals(ContextCompat.getColor(a, R.color.colorPrimary), ((ColorDrawable) a.toolbar.getBackground()).getColor());
        fling(a, 100, 600);
        // Two backward flings from 11 March reach 9 March, whose first lunar date element is
        // expected to be 21.
        fling(a, 100, 600);
        assertEquals("9", a.calendarView.solarView.getText().toString());
        assertEquals(21, a.calendar.lunarDate[0]);
    }

    /** Without an anniversary the info line holds a quotation, or nothing when they are off. */
    @Test
    public void infoLineQuotationFollowsSetting() {
        CalendarBlocActivity a = open(2026, 3, 10);
        // 10 March has no anniversary, so the non-empty line here is the quotation.
        assertFalse(info(a).isEmpty());
        AppPreferences.instance.put("KEY.CDD.SHOW.QUOTATIONS", false);
        // refreshCalendar re-renders the day with the new setting, and idling lets its posted work
        // finish before the line is read.
        a.refreshCalendar();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", info(a));
    }

    /** The today item's icon shows today's day number; choosing it goes back to now. */
    @Test
    public void todayItemReturnsToNow() {
        CalendarBlocActivity a = open(2020, 1, 1);
        // Today's day of month comes from the clock, so the check holds on any run date. Starting
        // on 1 January 2020 means returning to today changes the shown date.
        String today = Integer.toString(Calendar.getInstance().get(Calendar.DATE));
        // The today icon is a layer list whose first layer is the badge holding the day number as
        // its text.
        LayerDrawable icon = (LayerDrawable) a.toolbar.getMenu().findItem(R.id.id_menu_action_today).getIcon();
        assertEquals(today, ((BadgeDrawable) icon.getDrawable(0)).text);
        assertTrue(a.onOptionsItemSelected(new RoboMenuItem(R.id.id_menu_action_today)));
        assertEquals(today, a.calendarView.solarView.getText().toString());
    }
}
