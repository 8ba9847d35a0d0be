// Stand-in for the mobile-ads SDK's initialization: the same start as x1_2, handed to the other
// executor.
package q3;

import android.content.Context;

import startup.StartupCallback;

public final class y1_2 extends x1_2 {
    public y1_2(a2_2 settings, Context context, StartupCallback listener) {
        super(settings, context, listener);
    }
}
