/*
 * Robolectric tests for the holiday screen, a recycler with one card per year. open builds
 * VnHolidayActivity, and idle advances the main looper so work the screen posts with delays has
 * run. topCard takes the first visible card, and rows reads its table back as strings in triples
 * of children: two text rows per holiday and a third child the reader steps over. The tests jump
 * between years with setSelectedAt and compare rows, then check that the today action clears every
 * year's loaded holidays and selects the current year.
 */
package jaltelix.app.vietcalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import holiday.HolidayGroup;
import jaltelix.lib.component.holiday.view.HolidayRecyclerView;
import jaltelix.lib.component.holiday.view.HolidayTableLayout;

@RunWith(RobolectricTestRunner.class)
public class HolidayTest {

    /**
     * Five steps of 500 ms give 2.5 s of simulated time per call.
     */
    private static void idle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        }
    }

    private static VnHolidayActivity open() {
        ActivityController<VnHolidayActivity> c = Robolectric.buildActivity(VnHolidayActivity.class).setup();
        idle();
        return c.get();
    }

    private static HolidayRecyclerView list(VnHolidayActivity a) {
        return a.findViewById(R.id.id_holiday_view);
    }

    /** The card at the top of the list. */
    private static HolidayTableLayout topCard(HolidayRecyclerView view) {
        // A selected year is expected to scroll to the top, so the first visible position holds
        // its card. assertNotNull fails early when that holder was not laid out.
        int first = ((LinearLayoutManager) view.getLayoutManager()).findFirstVisibleItemPosition();
        RecyclerView.ViewHolder holder = view.findViewHolderForAdapterPosition(first);
        assertNotNull(holder);
        return holder.itemView.findViewById(R.id.id_holiday_card_view);
    }

    /** A card's holidays, each as "date|name|weekday|lunar date". */
    private static List<String> rows(HolidayTableLayout card) {
        TableLayout table = card.tableLayout;
        List<String> out = new ArrayList<>();
        // The condition i + 1 < count still reads a pair when the last triple lacks its third
        // child. With 18 children, i runs 0, 3, …, 15, which gives six entries.
        for (int i = 0; i + 1 < table.getChildCount(); i += 3) {
            TableRow one = (TableRow) table.getChildAt(i);
            TableRow two = (TableRow) table.getChildAt(i + 1);
            out.add(text(one, 0) + "|" + text(one, 1) + "|" + text(two, 0) + "|" + text(two, 1));
        }
        return out;
    }

    private static String text(TableRow row, int i) {
        return ((TextView) row.getChildAt(i)).getText().toString();
    }

    @Test
    public void yearCardsListTheirHolidaysInSolarOrder() {
        VnHolidayActivity a = open();
        HolidayRecyclerView view = list(a);
        // opening selects this year's card
        assertEquals(Calendar.getInstance().get(Calendar.YEAR), view.selectedYear);

        // setSelectedAt jumps to the year, and idling lets its card load before it is read.
        view.setSelectedAt(2026);
        idle();
        assertEquals(2026, view.selectedItem.year);
        HolidayTableLayout card = topCard(view);
        assertEquals("N\u0103m 2026", card.titleView.getText().toString());
        List<String> rows = rows(card);
        assertEquals(6, rows.size());
        assertEquals("01-01-2026|T\u1ebft D\u01b0\u01a1ng L\u1ecbch|Th\u1ee9 N\u0103m|13/11 AL", rows.get(0));
        assertEquals("17-02-2026|T\u1ebft Nguy\u00ean \u0110\u00e1n|Th\u1ee9 Ba|"
                + "3 ng\u00e0y (T\u1eeb ng\u00e0y 01/01 \u0111\u1ebfn ng\u00e0y 03/01 AL)", rows.get(1));
        assertEquals("26-04-2026|Gi\u1ed7 t\u1ed5 H\u00f9ng V\u01b0\u01a1ng|Ch\u1ee7 Nh\u1eadt|10/03 AL", rows.get(2));
        assertEquals("30-04-2026|Ng\u00e0y th\u1ed1ng nh\u1ea5t|Th\u1ee9 N\u0103m|14/03 AL", rows.get(3));
        assertEquals("01-05-2026|Ng\u00e0y Qu\u1ed1c t\u1ebf Lao \u0111\u1ed9ng|Th\u1ee9 S\u00e1u|15/03 AL", rows.get(4));
        // Only the start of the last row is compared, so its lunar date is left unchecked.
        assertTrue(rows.get(5), rows.get(5).startsWith("02-09-2026|Ng\u00e0y Qu\u1ed1c Kh\u00e1nh|Th\u1ee9 T\u01b0|"));
        // the divider under the last holiday is hidden
        TableLayout table = card.tableLayout;
        // The last child is the third member of the final triple, which rows() skips. It is hidden
        // so nothing trails the last holiday.
        assertEquals(View.GONE, table.getChildAt(table.getChildCount() - 1).getVisibility());

        // other years load with their own lunar dates
        view.setSelectedAt(2024);
        idle();
        rows = rows(topCard(view));
        // Lunar-dated holidays fall on other solar days in 2024, so the first fields of rows 1 and
        // 2 differ from the 2026 card.
        assertEquals("10-02-2024", rows.get(1).split("\\|")[0]);
        assertEquals("18-04-2024", rows.get(2).split("\\|")[0]);
    }

    @Test
    public void todayReloadsTheYearsAndSelectsThisOrNextYear() {
        VnHolidayActivity a = open();
        HolidayRecyclerView view = list(a);
        // Selecting a year well away from the current one makes the today action below move the
        // selection.
        view.setSelectedAt(2030);
        idle();
        assertEquals(2030, topCard(view).titleView.getTag());

        a.onOptionsItemSelected(new RoboMenuItem(R.id.id_menu_action_today));
        // this year, or the next one from 3 September (month after August and day after the 2nd)
        Calendar now = Calendar.getInstance();
        // On 15 September, MONTH is after AUGUST and 15 > 2, so next year is expected. On 20 May,
        // the current year is expected.
        int expected = now.get(Calendar.YEAR)
                + (now.get(Calendar.MONTH) > Calendar.AUGUST && now.get(Calendar.DATE) > 2 ? 1 : 0);
        assertEquals(expected, view.selectedYear);
        // Straight after the today action and before idling, every group's holidays are null, so
        // each year loads afresh.
        for (HolidayGroup g : view.holidayAdapter.groups) {
            assertNull(g.holidays);
        }
        // Idling lets the selected year load again. The card's title tag carries the year it
        // shows.
        idle();
        HolidayTableLayout card = topCard(view);
        assertEquals(expected, card.titleView.getTag());
        assertEquals(6, rows(card).size());
    }
}
