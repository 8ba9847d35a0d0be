/*
 * Startup callback whose onReady only reads MainActivity.DEFAULT_VALUE and changes nothing.
 */
package app.calendar.ui;

import jaltelix.app.vietcalendar.MainActivity;
import startup.StartupCallback;

public final class MainActivityCallback implements StartupCallback {
    @Override
    public final void onReady() {
        int defaultValue = MainActivity.DEFAULT_VALUE;
    }
}
