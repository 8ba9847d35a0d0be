package app.vietcalendar.util;

import android.content.Context;
import android.util.TypedValue;

import jaltelix.app.vietcalendar.R;

/**
 * Shared helpers: dp conversion, two-digit padding, the styled attribute arrays and the
 * conversion between the solar and the Vietnamese lunar calendar (time zone UTC+7: new moons,
 * sun longitude, leap month by the no-major-term rule).
 */
public class CalendarUtils {

    /** Vietnam's time zone, in hours. */
    public static final double TIME_ZONE = 7.0;

    /** AdRelativeLayout: index 0 = the ad unit id. */
    public static final int[] adViewAttrs = {R.attr.adUnitId};

    /**
     * EventAdapterView, by index: 0 all-day label, 1 date column min width, 2 day text colour,
     * 3 description icon, 4 icon size, 5 location icon, 6 option menu icon, 7 text padding start,
     * 8 horizontal padding, 9 vertical padding, 10 month/weekday text colour, 11 time icon.
     */
    public static final int[] eventAdapterViewAttrs = {
            R.attr.eavAllDayLabel, R.attr.eavDateMinWidth, R.attr.eavDayTextColor,
            R.attr.eavDescriptionIcon, R.attr.eavIconSize, R.attr.eavLocationIcon,
            R.attr.eavOptionMenuIcon, R.attr.eavTextPaddingStart, R.attr.eavTextPaddingX,
            R.attr.eavTextPaddingY, R.attr.eavTextSecondaryColor, R.attr.eavTimeIcon};

    /** LineHeightTextView: 0 text appearance, 1 and 2 the line height (framework, Material). */
    public static final int[] textAppearanceLineHeightAttrs = {
            android.R.attr.textAppearance, android.R.attr.lineHeight, R.attr.lineHeight};

    /** A text appearance's letter spacing and, at 1 and 2, its line height. */
    public static final int[] textAppearanceLetterSpacingAttrs = {
            android.R.attr.letterSpacing, android.R.attr.lineHeight, R.attr.lineHeight};

    protected CalendarUtils() {
    }

    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    public static String padTwoDigits(int value) {
        return value >= 0 && value < 10 ? "0" + value : String.valueOf(value);
    }

    /** Julian day number of a solar date. */
    public static int jdFromDate(int dd, int mm, int yy) {
        int a = (14 - mm) / 12;
        int y = yy + 4800 - a;
        int m = mm + 12 * a - 3;
        int jd = dd + (153 * m + 2) / 5 + 365 * y + y / 4 - y / 100 + y / 400 - 32045;
        if (jd < 2299161) {
            jd = dd + (153 * m + 2) / 5 + 365 * y + y / 4 - 32083;
        }
        return jd;
    }

    /** {day, month, year} of a Julian day number. */
    public static int[] jdToDate(int jd) {
        int b, c;
        if (jd > 2299160) {
            int a = jd + 32044;
            b = (4 * a + 3) / 146097;
            c = a - (b * 146097) / 4;
        } else {
            b = 0;
            c = jd + 32082;
        }
        int d = (4 * c + 3) / 1461;
        int e = c - (1461 * d) / 4;
        int m = (5 * e + 2) / 153;
        int day = e - (153 * m + 2) / 5 + 1;
        int month = m + 3 - 12 * (m / 10);
        int year = b * 100 + d - 4800 + m / 10;
        return new int[]{day, month, year};
    }

    /** Julian day (with fraction, UT) of the k-th new moon after 1900-01-01 (Meeus). */
    static double newMoon(int k) {
        double t = k / 1236.85;
        double t2 = t * t;
        double t3 = t2 * t;
        double dr = Math.PI / 180;
        double jd1 = 2415020.75933 + 29.53058868 * k + 0.0001178 * t2 - 0.000000155 * t3
                + 0.00033 * Math.sin((166.56 + 132.87 * t - 0.009173 * t2) * dr);
        double m = 359.2242 + 29.10535608 * k - 0.0000333 * t2 - 0.00000347 * t3;
        double mpr = 306.0253 + 385.81691806 * k + 0.0107306 * t2 + 0.00001236 * t3;
        double f = 21.2964 + 390.67050646 * k - 0.0016528 * t2 - 0.00000239 * t3;
        double c1 = (0.1734 - 0.000393 * t) * Math.sin(m * dr) + 0.0021 * Math.sin(2 * dr * m)
                - 0.4068 * Math.sin(mpr * dr) + 0.0161 * Math.sin(dr * 2 * mpr)
                - 0.0004 * Math.sin(dr * 3 * mpr)
                + 0.0104 * Math.sin(dr * 2 * f) - 0.0051 * Math.sin(dr * (m + mpr))
                - 0.0074 * Math.sin(dr * (m - mpr)) + 0.0004 * Math.sin(dr * (2 * f + m))
                - 0.0004 * Math.sin(dr * (2 * f - m)) - 0.0006 * Math.sin(dr * (2 * f + mpr))
                + 0.0010 * Math.sin(dr * (2 * f - mpr)) + 0.0005 * Math.sin(dr * (2 * mpr + m));
        double deltaT = t < -11
                ? 0.001 + 0.000839 * t + 0.0002261 * t2 - 0.00000845 * t3 - 0.000000081 * t * t3
                : -0.000278 + 0.000265 * t + 0.000262 * t2;
        return jd1 + c1 - deltaT;
    }

    /** Sun's apparent longitude in radians, 0..2PI, at a Julian day (UT). */
    static double sunLongitude(double jdn) {
        double t = (jdn - 2451545.0) / 36525;
        double t2 = t * t;
        double dr = Math.PI / 180;
        double m = 357.52910 + 35999.05030 * t - 0.0001559 * t2 - 0.00000048 * t * t2;
        double l0 = 280.46645 + 36000.76983 * t + 0.0003032 * t2;
        double dl = (1.914600 - 0.004817 * t - 0.000014 * t2) * Math.sin(dr * m)
                + (0.019993 - 0.000101 * t) * Math.sin(dr * 2 * m) + 0.000290 * Math.sin(dr * 3 * m);
        double l = (l0 + dl) * dr;
        return l - Math.PI * 2 * Math.floor(l / (Math.PI * 2));
    }

    static int newMoonDay(int k) {
        return (int) Math.floor(newMoon(k) + 0.5 + TIME_ZONE / 24);
    }

    /** The major term (0..11, 30 degrees each) at the start of a local day. */
    static int majorTerm(int dayNumber) {
        return (int) Math.floor(sunLongitude(dayNumber - 0.5 - TIME_ZONE / 24) / Math.PI * 6);
    }

    /**
     * The solar term (0..23, 15 degrees each from the March equinox: 0 = Xuân phân) at the end of
     * a local day.
     */
    public static int solarTerm(int dayNumber) {
        return (int) Math.floor(sunLongitude(dayNumber + 0.5 - TIME_ZONE / 24) / Math.PI * 12);
    }

    /** Day number of the start of the 11th lunar month (the one holding the winter solstice). */
    static int lunarMonth11(int yy) {
        int off = jdFromDate(31, 12, yy) - 2415021;
        int k = (int) Math.floor(off / 29.530588853);
        int nm = newMoonDay(k);
        if (majorTerm(nm) >= 9) {
            nm = newMoonDay(k - 1);
        }
        return nm;
    }

    /** Offset, from month 11 at a11, of the leap month: the first month without a major term. */
    static int leapMonthOffset(int a11) {
        int k = (int) Math.floor((a11 - 2415021.076998695) / 29.530588853 + 0.5);
        int last;
        int i = 1;
        int arc = majorTerm(newMoonDay(k + i));
        do {
            last = arc;
            i++;
            arc = majorTerm(newMoonDay(k + i));
        } while (arc != last && i < 14);
        return i - 1;
    }

    /** {lunarDay, lunarMonth, lunarYear, leap (1 in a leap month, else 0)} of a solar date. */
    public static int[] solarToLunar(int day, int month, int year) {
        int dayNumber = jdFromDate(day, month, year);
        int k = (int) Math.floor((dayNumber - 2415021.076998695) / 29.530588853);
        int monthStart = newMoonDay(k + 1);
        if (monthStart > dayNumber) {
            monthStart = newMoonDay(k);
        }
        int a11 = lunarMonth11(year);
        int b11 = a11;
        int lunarYear;
        if (a11 >= monthStart) {
            lunarYear = year;
            a11 = lunarMonth11(year - 1);
        } else {
            lunarYear = year + 1;
            b11 = lunarMonth11(year + 1);
        }
        int lunarDay = dayNumber - monthStart + 1;
        int diff = (monthStart - a11) / 29;
        int leap = 0;
        int lunarMonth = diff + 11;
        if (b11 - a11 > 365) {
            int leapDiff = leapMonthOffset(a11);
            if (diff >= leapDiff) {
                lunarMonth = diff + 10;
                if (diff == leapDiff) {
                    leap = 1;
                }
            }
        }
        if (lunarMonth > 12) {
            lunarMonth -= 12;
        }
        if (lunarMonth >= 11 && diff < 4) {
            lunarYear -= 1;
        }
        return new int[]{lunarDay, lunarMonth, lunarYear, leap};
    }

    /**
     * {day, month, year} of a lunar date; {0, 0, 0} when leap is asked for a month that is not
     * the year's leap month.
     */
    public static int[] lunarToSolar(int lunarDay, int lunarMonth, int lunarYear, boolean leap) {
        int a11;
        int b11;
        if (lunarMonth < 11) {
            a11 = lunarMonth11(lunarYear - 1);
            b11 = lunarMonth11(lunarYear);
        } else {
            a11 = lunarMonth11(lunarYear);
            b11 = lunarMonth11(lunarYear + 1);
        }
        int k = (int) Math.floor(0.5 + (a11 - 2415021.076998695) / 29.530588853);
        int off = lunarMonth - 11;
        if (off < 0) {
            off += 12;
        }
        if (b11 - a11 > 365) {
            int leapOff = leapMonthOffset(a11);
            int leapMonth = leapOff - 2;
            if (leapMonth < 0) {
                leapMonth += 12;
            }
            if (leap && lunarMonth != leapMonth) {
                return new int[]{0, 0, 0};
            } else if (leap || off >= leapOff) {
                off += 1;
            }
        } else if (leap) {
            return new int[]{0, 0, 0};
        }
        int monthStart = newMoonDay(k + off);
        // A day past the month's end (the 30th of a 29-day month) is kept in that month.
        int next = newMoonDay(k + off + 1);
        return jdToDate(Math.min(monthStart + lunarDay - 1, next - 1));
    }

    /** {day, month, year} of a day of a regular (not leap) lunar month. */
    public static int[] lunarToSolarSafe(int lunarDay, int lunarMonth, int lunarYear) {
        return lunarToSolar(lunarDay, lunarMonth, lunarYear, false);
    }
    /**
     * Puts the assignment's columns into the intent as extras named by the column (numbers,
     * booleans as such, text as String; null values left out).
     */
    public static void putAssignmentExtras(android.content.Intent intent,
                                           jaltelix.lib.schedule.entity.AssignmentEntity entity) {
        for (String column : jaltelix.lib.schedule.entity.AssignmentEntity.COLUMNS) {
            Object value = entity.get(column);
            if (value instanceof Long) {
                intent.putExtra(column, ((Long) value).longValue());
            } else if (value instanceof Integer) {
                intent.putExtra(column, ((Integer) value).intValue());
            } else if (value instanceof Boolean) {
                intent.putExtra(column, ((Boolean) value).booleanValue());
            } else if (value != null) {
                intent.putExtra(column, value.toString());
            }
        }
    }

    /**
     * The assignment put by putAssignmentExtras, or null when the intent has no _ID extra.
     */
    public static jaltelix.lib.schedule.entity.AssignmentEntity getAssignmentExtras(android.content.Intent intent) {
        android.os.Bundle extras = intent.getExtras();
        if (extras == null || !extras.containsKey(jaltelix.lib.schedule.entity.AssignmentEntity.ID)) {
            return null;
        }
        jaltelix.lib.schedule.entity.AssignmentEntity entity = new jaltelix.lib.schedule.entity.AssignmentEntity();
        for (String column : jaltelix.lib.schedule.entity.AssignmentEntity.COLUMNS) {
            if (extras.containsKey(column)) {
                entity.put(column, extras.get(column));
            }
        }
        return entity;
    }
}
