// Stand-in for the mobile-ads SDK's initialization: its log.
package f4;

import android.util.Log;

public final class g4_2 {
    public static void b(String message) {
        Log.i("Ads", message);
    }

    public static void f(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
