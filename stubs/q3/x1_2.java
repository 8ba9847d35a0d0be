// Stand-in for the mobile-ads SDK's initialization: the start run on another thread (only when its
// flags are on, which in the stand-in they never are).
package q3;

import android.content.Context;

import startup.StartupCallback;

public class x1_2 implements Runnable {
    public final a2_2 a;
    public final Context b;
    public final StartupCallback c;

    public x1_2(a2_2 settings, Context context, StartupCallback listener) {
        this.a = settings;
        this.b = context;
        this.c = listener;
    }

    @Override
    public final void run() {
        a.d(b);
    }
}
