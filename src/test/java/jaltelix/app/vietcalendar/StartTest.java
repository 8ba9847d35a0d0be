/*
 * Checks, under Robolectric, that launching MainActivity from the launcher leaves it on screen for
 * exactly 300 ms. After that it finishes and starts the screen chosen by the KEY.GENERAL.STARTUP
 * preference. Each test clears the static AppPreferences.instance before it runs, optionally
 * writes the preference, then calls startFromLauncher. That method builds the activity, steps the
 * main looper to one millisecond before the deadline and then across it, and returns the started
 * class name.
 */
package jaltelix.app.vietcalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.calendar.ui.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Resetting the static before every test keeps a snapshot from an earlier test in the same
     * process from deciding which screen this one opens.
     */
    @Before
    public void freshProcess() {
        // A new start of the app: no preferences snapshot taken yet.
        AppPreferences.instance = null;
    }

    /** Starts the app from its launcher intent and returns the class started 300 ms later. */
    static String startFromLauncher() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName());
        long created = SystemClock.uptimeMillis();
        MainActivity splash = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        // setup() itself moves the clock a little (frames): wait until 299 ms after onCreate.
        ShadowLooper.idleMainLooper(created + 299 - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
        // At 299 ms nothing may have been started and the splash must still be alive, so a start
        // that comes too early fails here.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertTrue(splash.isFinishing());
        return next.getComponent().getClassName();
    }

    @Test
    public void unsetStartupOpensDayView() {
        // With no KEY.GENERAL.STARTUP value stored, the start leads to CalendarBlocActivity.
        assertEquals(CalendarBlocActivity.class.getName(), startFromLauncher());
    }

    @Test
    public void startupOneOpensMonthView() {
        // commit() writes synchronously, so the value is stored before the activity is built and
        // reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("KEY.GENERAL.STARTUP", "1").commit();
        assertEquals(CalendarMonthActivity.class.getName(), startFromLauncher());
    }
}
