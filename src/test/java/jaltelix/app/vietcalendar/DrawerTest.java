/*
 * Robolectric tests for the navigation drawer of the day screen. open builds the activity with no
 * date extra, and choose fires a drawer menu item by id. settle alternates looper time and drawer
 * scrolling so an open or close slide reaches its end. The tests check that leaving for another
 * screen closes the drawer and keeps the day item checked, and that the new-app item falls back to
 * a toast when no activity can take its intent.
 */
package jaltelix.app.vietcalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.core.view.GravityCompat;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    static CalendarBlocActivity open() {
        CalendarBlocActivity a = Robolectric.buildActivity(CalendarBlocActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    static void choose(CalendarBlocActivity a, int id) {
        ((NavigationView) a.navigationView).getMenu().performIdentifierAction(id, 0);
        settle(a);
    }

    /** Robolectric draws no frames: step the drawer's slide by hand. */
    static void settle(CalendarBlocActivity a) {
        // Twenty steps of 50 ms give one simulated second. Each step lets the looper run its timed
        // work, then calls computeScroll so the drawer advances its slide by the elapsed time.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            a.drawerLayout.computeScroll();
        }
    }

    /** The toolbar button opens the drawer; an item closes it and opens its screen. */
    @Test
    public void drawerOpensAnotherScreen() {
        CalendarBlocActivity a = open();
        NavigationView nav = (NavigationView) a.navigationView;
        assertTrue(nav.getMenu().findItem(R.id.id_menu_nav_general_calendar_day).isChecked());

        ArrayList<View> buttons = new ArrayList<>();
        // The toggle button is found by its content description, the navigation_drawer_open
        // string, and the first match is clicked.
        a.toolbar.findViewsWithText(buttons, a.getString(R.string.navigation_drawer_open),
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        buttons.get(0).performClick();
        settle(a);
        assertTrue(a.drawerLayout.isDrawerOpen(GravityCompat.START));

        choose(a, R.id.id_menu_nav_event_holiday);
        // getNextStartedActivity hands back the recorded intent, so the holiday screen is checked
        // by class name without being built.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(VnHolidayActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(a.drawerLayout.isDrawerOpen(GravityCompat.START));
        // Starting another screen does not move the check mark off the day item.
        assertTrue(nav.getMenu().findItem(R.id.id_menu_nav_general_calendar_day).isChecked());
    }

    /** The new-app item sends the store intent, or shows a toast when no store is there. */
    @Test
    public void newAppItemOpensStoreOrToasts() {
        CalendarBlocActivity a = open();
        choose(a, R.id.id_menu_nav_app_new);
        // With activity checks off, the store intent is recorded as started, and its package
        // targets the store app.
        assertEquals("com.android.vending", shadowOf(a).getNextStartedActivity().getPackage());

        // checkActivities(true) makes starting an unresolvable intent fail, as it does for the
        // store intent here, so the second choice ends in the toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        choose(a, R.id.id_menu_nav_app_new);
        assertEquals("Không tìm thấy ứng dụng mới.", ShadowToast.getTextOfLatestToast());
    }
}
