package app.work;

import android.util.Log;

/**
 * WorkManager's logger: tags carry the "WM-" prefix and messages go to logcat.
 */
public final class Logger {

    public static final Logger INSTANCE = new Logger();

    private Logger() {
    }

    /** "WM-" + name. */
    public static String tag(String name) {
        return "WM-" + name;
    }

    public static Logger get() {
        return INSTANCE;
    }

    public void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
