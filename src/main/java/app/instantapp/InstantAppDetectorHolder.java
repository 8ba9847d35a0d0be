package app.instantapp;

import android.content.Context;

/**
 * Returns the static instant app detector {@link InstantAppDetector}
 */
public final class InstantAppDetectorHolder {

  /**
   * One holder for the whole process.
   */
  public static InstantAppDetectorHolder instance =  new InstantAppDetectorHolder();

  public InstantAppDetector detector = null;

  public static InstantAppDetector get(Context context) {
    InstantAppDetectorHolder holder = instance;
    // The detector is created once; contexts passed on later calls are ignored, so the first one
    // is kept.
    synchronized (holder) {
      if (holder.detector == null) {
        // Prefer the application context when there is one.
        Context applicationContext =
                context.getApplicationContext() != null
                        ? context.getApplicationContext()
                        : context;
        holder.detector = new InstantAppDetector(applicationContext);
      }
      return holder.detector;
    }
  }
}
