package app.instantapp;

import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.os.Process;

/**
 * A class which detects if the calling package is running as an Instant App.
 *
 * @see InstantAppDetectorHolder
 */
public final class InstantAppDetector {
  public final Context context;

  /**
   * Use {@link InstantAppDetectorHolder} to get the InstantAppDetector.
   */
  public InstantAppDetector(Context context) {
    this.context = context;
  }

  /**
   * Detect if the calling package is running as an Instant App.
   */
  public final boolean isInstantApp() {
    // Calls under this app's own uid check the app itself; other callers are looked up by their
    // uid's package name.
    if (Binder.getCallingUid() == Process.myUid()) {
      // The caller runs under this app's uid: check this app itself, caching the result per application context
      Context context = this.context;
      boolean result;
      // Locking the cache class makes all detectors share one computed value.
      synchronized (InstantAppCache.class) {
        Context applicationContext = context.getApplicationContext();
        Context cachedContext = InstantAppCache.cachedContext;
        Boolean cachedResult;
        // The cached answer is reused only for the same application context; any other context
        // recomputes.
        if (cachedContext != null && (cachedResult = InstantAppCache.cachedIsInstantApp) != null
                && cachedContext == applicationContext) {
          result = cachedResult;
        } else {
          // Cleared first, so if the check throws, the old context is not paired with a value and
          // the next call retries.
          InstantAppCache.cachedIsInstantApp = null;
          // API 26 and later ask the package manager; older releases look for the instant apps
          // runtime class instead.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            InstantAppCache.cachedIsInstantApp = applicationContext.getPackageManager().isInstantApp();
          } else {
            try {
              context.getClassLoader()
                      .loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
              InstantAppCache.cachedIsInstantApp = Boolean.TRUE;
            } catch (ClassNotFoundException e) {
              InstantAppCache.cachedIsInstantApp = Boolean.FALSE;
            }
          }
          InstantAppCache.cachedContext = applicationContext;
          result = InstantAppCache.cachedIsInstantApp;
        }
      }
      return result;
    } else {
      // Below API 26, or when the uid has no package name, the caller is reported as not instant.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        String packageName = context.getPackageManager().getNameForUid(Binder.getCallingUid());
        if (packageName != null) {
          return context.getPackageManager().isInstantApp(packageName);
        }
      }
      return false;
    }

  }
}
