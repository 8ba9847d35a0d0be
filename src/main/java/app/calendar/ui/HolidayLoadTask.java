/*
 * Builds a year's fixed list of holidays, four solar and two lunar, and fills in each entry's date
 * in the other calendar. It then sorts the list by solar date with the adapter's comparator and
 * stores it in the adapter's group for that year. Only that group's row is notified as changed.
 */
package app.calendar.ui;

import jaltelix.app.vietcalendar.VnHolidayActivity;
import holiday.HolidayGroup;
import holiday.HolidayEntry;
import app.vietcalendar.util.CalendarUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class HolidayLoadTask implements Runnable {
    public final VnHolidayActivity.HolidayAdapter adapter;
    public final int year;

    @Override
    public final void run() {
        adapter.getClass();
        ArrayList entries = new ArrayList();
        entries.add(new HolidayEntry(true, year, 1, 1, "Tết Dương Lịch"));
        entries.add(new HolidayEntry(true, year, 4, 30, "Ngày thống nhất"));
        entries.add(new HolidayEntry(true, year, 5, 1, "Ngày Quốc tế Lao động"));
        entries.add(new HolidayEntry(true, year, 9, 2, "Ngày Quốc Khánh"));
        entries.add(new HolidayEntry(false, year, 1, 1, "Tết Nguyên Đán"));
        entries.add(new HolidayEntry(false, year, 3, 10, "Giỗ tổ Hùng Vương"));
        Iterator iterator = entries.iterator();
        while (iterator.hasNext()) {
            HolidayEntry entry = (HolidayEntry) iterator.next();
            if (entry.isSolar) {
                // Arguments go in day, month, year order, and the result holds the day at index 0
                // and the month at index 1.
                int[] lunar = CalendarUtils.solarToLunar(entry.day, entry.month, year);
                entry.lunarDay = lunar[0];
                entry.lunarMonth = lunar[1];
            } else {
                int[] solar = CalendarUtils.lunarToSolarSafe(entry.lunarDay, entry.lunarMonth, year);
                // The conversion is applied only when the result has more than two elements;
                // otherwise the entry keeps the solar day and month it was built with.
                if (solar.length > 2) {
                    entry.day = solar[0];
                    entry.month = solar[1];
                }
            }
        }
        Collections.sort(entries, adapter.dateComparator);
        // While the adapter is refreshing, the computed list is discarded.
        if (!adapter.refreshing) {
            int yearIndex = adapter.groups.indexOfYear(year);
            // A year that has no group in the adapter is also discarded.
            if (yearIndex != -1) {
                HolidayGroup group = (HolidayGroup) adapter.groups.get(yearIndex);
                group.holidays = entries;
                adapter.notifyItemRangeChanged(yearIndex, 1, null);
            }
        }
    }

    public HolidayLoadTask(VnHolidayActivity.HolidayAdapter adapter, int year) {
        this.adapter = adapter;
        this.year = year;
    }
}
