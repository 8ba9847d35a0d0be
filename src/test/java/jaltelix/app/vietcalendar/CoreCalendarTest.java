/*
 * Robolectric tests covering several areas: lunar–solar conversion across a leap month and the new
 * year, LunarCalendar's lunar date and field texts, red days, system-event titles and quotations
 * read from the bundled asset, and recurring events found in one January.
 */
package jaltelix.app.vietcalendar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.activity.DateHelpers;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.vietcalendar.util.CalendarUtils;
import calendar.data.EventTitleAccessor;
import calendar.data.QuotationReader;
import calendar.data.RecurringEventAccessor;
import entity.EntityFields;
import jaltelix.lib.Editor;
import eventdata.EventValues;
import lunar.LunarCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Robolectric supplies the Android runtime, so activities, assets and the application context can
 * be built in a JVM test.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreCalendarTest {

    @Test
    public void conversionBothWaysAcrossLeapMonthAndYearTurn() {
        // {lunar day, month, year, leap}: 2025 has a leap 6th month; Tet Binh Ngo and Quy Mao.
        assertArrayEquals(new int[]{30, 6, 2025, 0}, CalendarUtils.solarToLunar(24, 7, 2025));
        // The day after lunar 30/6 is 1/6 again with the leap flag 1, because the leap month
        // repeats the month number.
        assertArrayEquals(new int[]{1, 6, 2025, 1}, CalendarUtils.solarToLunar(25, 7, 2025));
        assertArrayEquals(new int[]{1, 7, 2025, 0}, CalendarUtils.solarToLunar(23, 8, 2025));
        assertArrayEquals(new int[]{29, 12, 2025, 0}, CalendarUtils.solarToLunar(16, 2, 2026));
        assertArrayEquals(new int[]{1, 1, 2026, 0}, CalendarUtils.solarToLunar(17, 2, 2026));
        assertArrayEquals(new int[]{1, 1, 2023, 0}, CalendarUtils.solarToLunar(22, 1, 2023));
        // lunarToSolarSafe takes no leap flag and gives the regular month's date; lunarToSolar
        // with true gives the leap month's date instead, here one month later.
        assertArrayEquals(new int[]{25, 6, 2025}, CalendarUtils.lunarToSolarSafe(1, 6, 2025));
        assertArrayEquals(new int[]{25, 7, 2025}, CalendarUtils.lunarToSolar(1, 6, 2025, true));
        // Chap of At Ty has 29 days: its "30th" stays on the 29th.
        assertArrayEquals(new int[]{16, 2, 2026}, CalendarUtils.lunarToSolarSafe(30, 12, 2025));
        // Every day from June 2025 to March 2026 comes back to itself.
        GregorianCalendar day = new GregorianCalendar(2025, Calendar.JUNE, 1);
        // The loop ends at 1 March 2026, so it crosses the leap month and Tet, and each round trip
        // passes the leap flag back in.
        while (day.get(Calendar.YEAR) < 2026 || day.get(Calendar.MONTH) < Calendar.MARCH) {
            int d = day.get(Calendar.DATE), m = day.get(Calendar.MONTH) + 1, y = day.get(Calendar.YEAR);
            int[] lunar = CalendarUtils.solarToLunar(d, m, y);
            assertArrayEquals(new int[]{d, m, y}, CalendarUtils.lunarToSolar(lunar[0], lunar[1], lunar[2], lunar[3] == 1));
            day.add(Calendar.DATE, 1);
        }
    }

    @Test
    public void lunarCalendarFollowsTheTimeAndNamesItsFields() {
        LunarCalendar calendar = new LunarCalendar();
        calendar.setTimeInMillis(new GregorianCalendar(2026, Calendar.FEBRUARY, 16).getTimeInMillis());
        // setTimeInMillis recomputes the fields at once, so lunarDate is already current without
        // any get.
        assertArrayEquals(new int[]{29, 12, 2025, 0}, calendar.lunarDate);
        // add also recomputes the fields, moving lunarDate to Tet.
        calendar.add(Calendar.DATE, 1);
        assertArrayEquals(new int[]{1, 1, 2026, 0}, calendar.lunarDate);
        // Lunar year 2026 gives CAN[(2026+6)%10] = CAN[2] = Bính and CHI[(2026+8)%12] = CHI[6] =
        // Ngọ.
        assertEquals("Năm Bính Ngọ", calendar.getFieldText(Calendar.YEAR));
        // Month 1 of 2026 gives CAN[(2026*12+1+3)%10] = CAN[6] = Canh and CHI[(1+1)%12] = CHI[2] =
        // Dần.
        assertEquals("Tháng Canh Dần", calendar.getFieldText(Calendar.MONTH));
        assertEquals("Ngày Nhâm Tuất", calendar.getFieldText(Calendar.DATE));
        // The hour text always uses CHI[0], Tý; only its can changes with the day.
        assertEquals("Giờ Canh Tý", calendar.getFieldText(Calendar.HOUR_OF_DAY));
        // 99 is not a Calendar field; getFieldText takes it to mean the solar term.
        assertEquals("Tiết Lập xuân", calendar.getFieldText(99));
        // Red days: Tet (a Tuesday), a Sunday; not a plain Tuesday.
        assertTrue(DateHelpers.isRedDay(calendar));
        calendar.set(Calendar.DATE, 22);
        // Tet, 17 February 2026, is a Tuesday, so the 22nd is a Sunday and the 24th is a plain
        // Tuesday.
        assertTrue(DateHelpers.isRedDay(calendar));
        calendar.set(Calendar.DATE, 24);
        assertFalse(DateHelpers.isRedDay(calendar));
        // Tet is lunar day 1 on 17 February, so the 24th is lunar day 8. This holds only once the
        // fields have been recomputed after set(DATE, 24).
        assertEquals(8, calendar.lunarDate[0]);
    }

    @Test
    public void systemEventsAndQuotationsFromTheAsset() throws Exception {
        CalendarBlocActivity day = Robolectric.buildActivity(CalendarBlocActivity.class).get();
        LunarCalendar calendar = new LunarCalendar();
        // The same calendar is reused, and each set changes only its date.
        calendar.set(2026, Calendar.SEPTEMBER, 2);
        assertEquals("Ngày Quốc khánh", new EventTitleAccessor(day).findTitle(calendar));
        calendar.set(2026, Calendar.SEPTEMBER, 25);
        // The test expects this title on 25 September 2026, while the day before matches no event.
        assertEquals("Tết Trung Thu", new EventTitleAccessor(day).findTitle(calendar));
        calendar.set(2026, Calendar.SEPTEMBER, 24);
        assertNull(new EventTitleAccessor(day).findTitle(calendar));

        QuotationReader quotations = new QuotationReader(RuntimeEnvironment.getApplication());
        // The expected count and the entry at index 1 tie this test to the bundled asset's
        // contents.
        assertEquals(6, quotations.quotationCount);
        assertEquals("Tục ngữ", EntityFields.getString(quotations.quotations.get(1), "KEY.ABOUT"));
        // A row whose last field is empty still has that column.
        List<Editor> rows = quotations.execute(new ByteArrayInputStream(
                "[QUOTATIONS]\nCó công mài sắt\t\n".getBytes(StandardCharsets.UTF_8)), "QUOTATIONS");
        // The trailing tab leaves an empty last field, which is read as "" rather than as an
        // absent column.
        assertEquals("", EntityFields.getString(rows.get(0), "KEY.ABOUT"));
    }

    @Test
    public void recurringEventsOfAJanuaryBeforeTet() throws Exception {
        RecurringEventAccessor accessor = new RecurringEventAccessor(
                Robolectric.buildActivity(CalendarMonthActivity.class).get());
        // The shown month is January 2027, and the month-day window runs from 1 January to 1
        // February 2027.
        accessor.shownMonth = 1;
        accessor.shownYear = 2027;
        accessor.startMonthDay = RecurringEventAccessor.toMonthDayKey(new GregorianCalendar(2027, 0, 1));
        accessor.endMonthDay = RecurringEventAccessor.toMonthDayKey(new GregorianCalendar(2027, 1, 1));
        Map<String, Long> starts = new HashMap<>();
        // Events of both kinds passed to selectAll are collected by title, keeping each one's
        // start.
        for (EventValues event : (List<EventValues>) accessor.selectAll("DL", "AL")) {
            starts.put(EntityFields.getString(event, "title"), (Long) event.get("dtstart"));
        }
        assertEquals(2, starts.size());
        // This title falls on a fixed solar date, 1 January.
        assertEquals(new GregorianCalendar(2027, 0, 1).getTimeInMillis(), (long) starts.get("Tết Dương lịch"));
        // 23 Chap of Binh Ngo falls on 30 January 2027.
        assertEquals(new GregorianCalendar(2027, 0, 30).getTimeInMillis(), (long) starts.get("Ông Công Ông Táo"));
    }
}
