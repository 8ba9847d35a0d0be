package app.work;

import android.util.Log;

/**
 * WorkManager's logger: tags carry the "WM-" prefix and messages go to logcat.
 */
public final class Logger {

    public static final Logger INSTANCE = new Logger();

    private Logger() {
    }

    /** "WM-" + name, cut to logcat's 23 characters. */
    public static String tag(String name) {
        String tag = "WM-" + name;
        return tag.length() <= 23 ? tag : tag.substring(0, 23);
    }

    public static Logger get() {
        return INSTANCE;
    }

    public void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
