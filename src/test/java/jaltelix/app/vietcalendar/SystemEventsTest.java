/*
 * Drives EventsSystemActivity under Robolectric and checks its two-tab pager of built-in events:
 * the first tab lists DL rows, the second AL rows, and some titles are drawn red while others are
 * black. The idle helper runs the paused main looper so layout and binding finish. The page helper
 * finds a tab's fragment by its tag, card scrolls a row into view and returns its bound
 * EventAdapterView, and text joins a card's fields for one comparison. The test also checks that
 * tab selection and pager position follow each other in both directions.
 */
package jaltelix.app.vietcalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import jaltelix.lib.Editor;
import jaltelix.lib.component.events.view.EventAdapterView;
import jaltelix.lib.component.events.view.EventListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SystemEventsTest {

    /**
     * Opaque ARGB values, since getCurrentTextColor returns the alpha byte as well.
     */
    private static final int RED = 0xFFFF0000;
    private static final int BLACK = 0xFF000000;

    private static void idle() {
        // Each step moves the main looper's clock on by one second and runs the tasks due by then.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        }
    }

    /** The list of the page at that position (FragmentStateAdapter tags its pages "f" + id). */
    private static EventListView page(EventsSystemActivity a, int position) {
        // This works only while each page's id equals its position; a page the pager has not
        // created yet gives null and fails the assertion.
        Fragment f = a.getSupportFragmentManager().findFragmentByTag("f" + position);
        assertNotNull(f);
        return f.requireView().findViewById(R.id.id_events_list_view);
    }

    /** The bound card of that row. */
    private static EventAdapterView card(EventListView list, int position) {
        // A RecyclerView binds only rows near its visible area, so a far row such as 16 has no
        // view holder until it is scrolled to and laid out.
        list.scrollToPosition(position);
        idle();
        EventListView.EventViewHolder h =
                (EventListView.EventViewHolder) list.findViewHolderForAdapterPosition(position);
        assertNotNull(h);
        return h.eventView;
    }

    /** A card as "day|month|title|note". */
    private static String text(EventAdapterView v) {
        // The note is taken as the second child of descriptionRow, so a change to that row's
        // layout breaks this index.
        return v.dateView.dayNumber.getText() + "|" + v.dateView.monthYear.getText() + "|"
                + v.detailsTable.titleView.getText() + "|"
                + ((android.widget.TextView) v.detailsTable.descriptionRow.getChildAt(1)).getText();
    }

    private static void assertRows(EventListView list, String type, int count) {
        // Every row must be an Editor whose _event.type matches the tab's type, and the row count
        // must match exactly.
        assertEquals(count, list.adapter.items.size());
        for (Object row : list.adapter.items) {
            assertEquals(type, ((Editor) row).getString("_event.type"));
        }
    }

    @Test
    public void solarAndLunarTabsListTheirEventsWithHolidaysInRed() {
        EventsSystemActivity a = Robolectric.buildActivity(EventsSystemActivity.class).setup().get();
        idle();
        TabLayout tabs = a.findViewById(R.id.id_events_system_tabs);
        ViewPager2 pager = a.findViewById(R.id.id_events_system_pager);
        assertEquals(2, tabs.getTabCount());
        assertEquals("D\u01b0\u01a1ng l\u1ecbch", tabs.getTabAt(0).getText().toString());
        assertEquals("\u00c2m l\u1ecbch", tabs.getTabAt(1).getText().toString());

        // solar tab: the 24 DL rows of esys.mbd
        EventListView solar = page(a, 0);
        // The sampled cards cover both colors: rows 0 and 16 are expected red, row 1 black.
        assertRows(solar, "DL", 24);
        EventAdapterView newYear = card(solar, 0);
        assertEquals("01|Th\u00e1ng 1|T\u1ebft D\u01b0\u01a1ng l\u1ecbch|Ng\u00e0y \u0111\u1ea7u n\u0103m m\u1edbi d\u01b0\u01a1ng l\u1ecbch",
                text(newYear));
        assertEquals(RED, newYear.detailsTable.titleView.getCurrentTextColor());
        EventAdapterView students = card(solar, 1);
        // The first ten characters hold just the day and month fields, so this row's title and
        // note go unchecked.
        assertEquals("09|Th\u00e1ng 1", text(students).substring(0, 10));
        assertEquals(BLACK, students.detailsTable.titleView.getCurrentTextColor());
        EventAdapterView nationalDay = card(solar, 16);
        // Twenty-six characters cover day, month and title, leaving the note of this row
        // unchecked.
        assertEquals("02|Th\u00e1ng 9|Ng\u00e0y Qu\u1ed1c kh\u00e1nh", text(nationalDay).substring(0, 26));
        assertEquals(RED, nationalDay.detailsTable.titleView.getCurrentTextColor());

        // tapping the lunar tab shows the 16 AL rows
        tabs.getTabAt(1).select();
        // Selecting the tab must move the pager to item 1, which also creates the second page
        // before page(a, 1) looks it up.
        idle();
        assertEquals(1, pager.getCurrentItem());
        EventListView lunar = page(a, 1);
        assertRows(lunar, "AL", 16);
        EventAdapterView hungKings = card(lunar, 5);
        assertEquals("10|Th\u00e1ng 3|Gi\u1ed7 T\u1ed5 H\u00f9ng V\u01b0\u01a1ng|T\u01b0\u1edfng nh\u1edb c\u00e1c Vua H\u00f9ng",
                text(hungKings));
        assertEquals(RED, hungKings.detailsTable.titleView.getCurrentTextColor());
        // Row 3 of the lunar list is expected black, so the lunar tab does not color every row
        // red.
        assertEquals(BLACK, card(lunar, 3).detailsTable.titleView.getCurrentTextColor());

        // swiping back moves the tab
        pager.setCurrentItem(0, false);
        idle();
        assertEquals(0, tabs.getSelectedTabPosition());
    }
}
