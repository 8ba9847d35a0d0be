// Stand-in for the mobile-ads SDK's initialization: its flag set; k (start on another thread) is off.
package f4;

import android.content.Context;

public final class p_2 {
    public static final f_2 k = new f_2(Boolean.FALSE);

    /** Loads the flags: the stand-in's are fixed, so there is nothing to load. */
    public static void a(Context context) {
    }
}
