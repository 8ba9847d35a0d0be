package app.instantapp;

import android.content.Context;

/**
 * The process-wide answer of InstantAppDetector for this app: the application context it was
 * computed for and whether that app runs as an Instant App. Guarded by locking this class.
 */
public final class InstantAppCache {

    public static Context cachedContext;
    public static Boolean cachedIsInstantApp;

    private InstantAppCache() {
    }
}
