/*
 * Scales dp by the display density and rounds to the nearest pixel: 10 dp at density 2.75 gives 28
 * px.
 */
package app.calendar;

import android.content.Context;

/**
 * dp to whole pixels.
 */
public final class DensityUtil {

    private DensityUtil() {
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
