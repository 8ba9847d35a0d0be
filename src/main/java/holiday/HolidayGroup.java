package holiday;

import java.util.List;

/**
 * One year of the holiday list; holidays stays null until the year is loaded.
 */
public class HolidayGroup {

    public final int year;
    public List<HolidayEntry> holidays;

    public HolidayGroup(int year) {
        this.year = year;
    }
}
