/*
 * Tests AppWidgetLunar under Robolectric through ShadowAppWidgetManager, which creates widgets of
 * the bloc layout and returns the views each one was given. The setup builds today's solar and
 * lunar keys for the static HolidayLookup.holidays map and saves whatever it removes under them.
 * The teardown clears the lunar key and restores the saved entries, so the shared map is left as
 * it was for other tests. One test reads the fields of a single new widget; the other adds an
 * entry and sends the refresh broadcast, then checks two placed widgets.
 */
package jaltelix.app.vietcalendar.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Calendar;

import app.holiday.HolidayLookup;
import app.vietcalendar.util.CalendarUtils;
import jaltelix.app.vietcalendar.R;
import lunar.LunarCalendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * The widget draws today: today's own holiday entries are taken out for a plain day, and a lunar
 * holiday is put on today's lunar date for a holiday.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
    /**
     * Every expected value is derived from this object, so it has to describe the same day the
     * widget draws.
     */
    private final LunarCalendar today = new LunarCalendar();
    private String solarKey;
    private String lunarKey;
    private Object solarName;
    private Object lunarName;

    @Before
    public void plainToday() {
        // Calendar.MONTH counts from 0, hence the + 1, so March gives 3 in the key.
        solarKey = "DL-" + CalendarUtils.padTwoDigits(today.get(Calendar.MONTH) + 1) + "-"
                + CalendarUtils.padTwoDigits(today.get(Calendar.DATE));
        // lunarDate is read with index 1 as the month and index 0 as the day, giving the same
        // AL-month-day order as the solar key.
        lunarKey = "AL-" + CalendarUtils.padTwoDigits(today.lunarDate[1]) + "-"
                + CalendarUtils.padTwoDigits(today.lunarDate[0]);
        // The removed values, or null when today had no entry, are kept so restore can put them
        // back.
        solarName = HolidayLookup.holidays.remove(solarKey);
        lunarName = HolidayLookup.holidays.remove(lunarKey);
    }

    @After
    public void restore() {
        // The lunar key is cleared first because the holiday test adds its own entry there; only
        // entries that existed before are put back, so no null value is stored.
        HolidayLookup.holidays.remove(lunarKey);
        if (solarName != null) HolidayLookup.holidays.put(solarKey, solarName);
        if (lunarName != null) HolidayLookup.holidays.put(lunarKey, lunarName);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int color(View root, int id) {
        return ((TextView) root.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void updateOnAPlainDay() {
        View root = widgets.getViewFor(widgets.createWidget(AppWidgetLunar.class, R.layout.widget_bloc_layout));
        assertEquals("Tháng " + (today.get(Calendar.MONTH) + 1) + "/" + today.get(Calendar.YEAR),
                text(root, R.id.id_widget_bloc_caption));
        assertNotNull(((ImageView) root.findViewById(R.id.id_widget_bloc_image)).getDrawable());
        assertEquals(String.valueOf(today.lunarDate[0]), text(root, R.id.id_widget_bloc_lunar_left_day));
        // A plain day's lunar day number is expected in 0xFF03B8E5, while the holiday test expects
        // Color.RED.
        assertEquals(0xFF03B8E5, color(root, R.id.id_widget_bloc_lunar_left_day));
        assertEquals(today.getFieldText(Calendar.YEAR), text(root, R.id.id_widget_bloc_lunar_left_year));
        assertEquals(today.getFieldText(Calendar.DATE), text(root, R.id.id_widget_bloc_lunar_right_day));
        assertEquals(today.getFieldText(99), text(root, R.id.id_widget_bloc_lunar_right_tiet));
        // With no entry for today the quotes line is hidden.
        assertEquals(View.GONE, root.findViewById(R.id.id_widget_bloc_quotes).getVisibility());
    }

    @Test
    public void updateOnAHolidayAndRefreshOfEveryPlacedWidget() {
        // Two widgets are placed so the refresh has to redraw each placed widget, not just one.
        int[] ids = widgets.createWidgets(AppWidgetLunar.class, R.layout.widget_bloc_layout, 2);
        // The entry is added only after the widgets were created, so only the refresh can make
        // them show it.
        HolidayLookup.holidays.put(lunarKey, "NGÀY LỄ");
        // Calling onReceive directly runs the refresh on the test thread instead of through
        // broadcast delivery.
        new AppWidgetLunar().onReceive(context,
                new Intent("jaltelix.app.vietcalendar.widget.action.REFRESH"));
        for (int id : ids) {
            View root = widgets.getViewFor(id);
            assertEquals(Color.RED, color(root, R.id.id_widget_bloc_lunar_left_day));
            assertEquals(View.VISIBLE, root.findViewById(R.id.id_widget_bloc_quotes).getVisibility());
            assertEquals("NGÀY LỄ", text(root, R.id.id_widget_bloc_quotes));
            assertEquals(Color.RED, color(root, R.id.id_widget_bloc_quotes));
        }
    }
}
