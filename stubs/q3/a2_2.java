// Stand-in for the mobile-ads SDK's initialization (its settings manager, whose start MainActivity
// runs inline): no network, no ad; starting only marks it started and tells the listeners.
package q3;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import startup.StartupCallback;

public final class a2_2 {
    private static a2_2 instance;

    /** Lock of the listener queue and of the flags c and d. */
    public final Object a = new Object();
    /** Listeners waiting for the start to end. */
    public final ArrayList<StartupCallback> b = new ArrayList<>();
    /** c: the start is running; d: the start has ended. */
    public boolean c;
    public boolean d;
    /** Lock of the setup block. */
    public final Object e = new Object();
    /** The ads client, made by e(context). */
    public Client f;

    public static synchronized a2_2 b() {
        if (instance == null) {
            instance = new a2_2();
        }
        return instance;
    }

    /** The start's status once it has ended: the stand-in has no adapters. */
    public final Map<String, Object> a() {
        return Collections.emptyMap();
    }

    /** Makes the ads client once. */
    public final void e(Context context) {
        if (f == null) {
            f = new Client();
        }
    }

    /** Runs the start (nothing to load here), marks it ended and tells each queued listener. */
    public final void d(Context context) {
        ArrayList<StartupCallback> ready;
        synchronized (a) {
            c = false;
            d = true;
            ready = new ArrayList<>(b);
            b.clear();
        }
        for (StartupCallback listener : ready) {
            listener.onReady();
        }
    }

    /** The ads client: keeps what the start hands it. */
    public static final class Client {
        public z1_2 listener;
        public f4.s1_2 adapters;

        public void E(z1_2 listener) {
            this.listener = listener;
        }

        public void F(f4.s1_2 adapters) {
            this.adapters = adapters;
        }
    }
}
