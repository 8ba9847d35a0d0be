/*
 * Registers the device calendar provider under the calendar authority and starts the app's
 * launcher activity from the package manager's launch intent. It then follows at most one activity
 * that screen starts and walks the final window's views, printing each visible non-empty text.
 * start resolves an intent's component class by reflection and builds it through full setup. print
 * recurses depth first and skips a hidden view together with its whole subtree.
 */
package jaltelix.app.vietcalendar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import calendarprovider.DeviceCalendarProvider;

/**
 * Not a test: the README's start. Robolectric plays the host: it starts the launcher activity,
 * lets 300 ms pass, starts the screen the splash asked for and prints what that screen shows.
 * Run: mvn -q test -Dtest=LaunchExample
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchExample {

    @Test
    public void launch() throws Exception {
        // The provider is registered before any screen starts, so a screen that queries
        // CalendarContract.AUTHORITY finds one.
        Robolectric.buildContentProvider(DeviceCalendarProvider.class).create(CalendarContract.AUTHORITY);
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = start(launcher);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // Only one hop is followed. A null intent leaves the launcher screen as the one printed,
        // and an intent started by the second screen is never picked up.
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null) {
            activity = start(next);
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        }
        System.out.println("Landed on: " + activity.getClass().getName());
        print(activity.getWindow().getDecorView());
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        System.out.println("Starting: " + intent.getComponent().getClassName());
        // asSubclass throws ClassCastException when the class is not an Activity, and a missing
        // class surfaces as the declared ClassNotFoundException.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void print(View view) {
        // An INVISIBLE or GONE view returns before its children are visited, so texts inside a
        // hidden container are not printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
