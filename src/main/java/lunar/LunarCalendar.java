package lunar;

import java.util.GregorianCalendar;
import java.util.Locale;

import app.calendar.locale.LocaleConstants;
import app.vietcalendar.util.CalendarUtils;

/**
 * A GregorianCalendar that keeps the Vietnamese lunar date of its day in lunarDate, recomputed
 * with every computation of the calendar fields: at once after add, roll and setTimeInMillis, and
 * after set on the next get, like the fields themselves.
 */
public class LunarCalendar extends GregorianCalendar {

    public static final Locale displayLocale = LocaleConstants.VIETNAM_LOCALE;

    public static final String[] CAN = {"Giáp", "Ất", "Bính", "Đinh", "Mậu", "Kỷ", "Canh", "Tân",
            "Nhâm", "Quý"};
    public static final String[] CHI = {"Tý", "Sửu", "Dần", "Mão", "Thìn", "Tỵ", "Ngọ", "Mùi",
            "Thân", "Dậu", "Tuất", "Hợi"};
    /** The 24 solar terms, from the March equinox (sun longitude 0). */
    public static final String[] TIET_KHI = {"Xuân phân", "Thanh minh", "Cốc vũ", "Lập hạ",
            "Tiểu mãn", "Mang chủng", "Hạ chí", "Tiểu thử", "Đại thử", "Lập thu", "Xử thử",
            "Bạch lộ", "Thu phân", "Hàn lộ", "Sương giáng", "Lập đông", "Tiểu tuyết", "Đại tuyết",
            "Đông chí", "Tiểu hàn", "Đại hàn", "Lập xuân", "Vũ thủy", "Kinh trập"};

    /**
     * [0] lunar day, [1] lunar month, [2] lunar year, [3] 1 in a leap month. No initializer: the
     * super constructor already fills it through computeFields.
     */
    public int[] lunarDate;

    public LunarCalendar() {
        super();
    }

    @Override
    protected void computeFields() {
        super.computeFields();
        lunarDate = CalendarUtils.solarToLunar(internalGet(DATE), internalGet(MONTH) + 1,
                internalGet(YEAR));
    }

    /**
     * The lunar text of a field: YEAR, MONTH, DATE (their can-chi), HOUR_OF_DAY (can-chi of the
     * day's first hour, giờ Tý) or 99 (the solar term, tiết khí). Null for any other field.
     */
    public String getFieldText(int field) {
        // get() completes the fields, so lunarDate is current.
        int jd = CalendarUtils.jdFromDate(get(DATE), get(MONTH) + 1, get(YEAR));
        int lunarMonth = lunarDate[1];
        int lunarYear = lunarDate[2];
        switch (field) {
            case YEAR:
                return "Năm " + CAN[(lunarYear + 6) % 10] + " " + CHI[(lunarYear + 8) % 12];
            case MONTH:
                return "Tháng " + CAN[(lunarYear * 12 + lunarMonth + 3) % 10] + " "
                        + CHI[(lunarMonth + 1) % 12];
            case DATE:
                return "Ngày " + CAN[(jd + 9) % 10] + " " + CHI[(jd + 1) % 12];
            case HOUR_OF_DAY:
                return "Giờ " + CAN[(jd - 1) * 2 % 10] + " " + CHI[0];
            case 99:
                return "Tiết " + TIET_KHI[CalendarUtils.solarTerm(jd)];
            default:
                return null;
        }
    }
}
