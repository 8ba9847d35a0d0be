package app.holiday;

/**
 * Names of the lunar months, index 1..12 (index 0 is unused).
 */
public final class CalendarConstants {

    public static final String[] MONTH_NAMES = {"", "Tháng Giêng", "Tháng Hai", "Tháng Ba",
            "Tháng Tư", "Tháng Năm", "Tháng Sáu", "Tháng Bảy", "Tháng Tám", "Tháng Chín",
            "Tháng Mười", "Tháng Mười Một", "Tháng Chạp"};

    private CalendarConstants() {
    }
}
