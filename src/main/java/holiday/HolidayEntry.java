package holiday;

/**
 * One holiday of a year: its solar date (year, month 1-12, day) and its lunar day and month.
 */
public class HolidayEntry {

    public boolean isSolar;
    public int year;
    public int month;
    public int day;
    public String name;
    public int lunarMonth;
    public int lunarDay;

    /**
     * A solar holiday keeps month and day as its solar date; a lunar one keeps them as its lunar
     * month and day, its solar date being filled in later.
     */
    public HolidayEntry(boolean isSolar, int year, int month, int day, String name) {
        this.isSolar = isSolar;
        this.year = year;
        this.name = name;
        if (isSolar) {
            this.month = month;
            this.day = day;
        } else {
            this.lunarMonth = month;
            this.lunarDay = day;
        }
    }
}
