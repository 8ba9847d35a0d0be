/*
 * Shows the splash layout, starts ads initialization with a MainActivityCallback listener, then
 * posts a DeferredAction on the main looper after 300 ms. Labeled blocks make the setup run at
 * most once per settings object: later calls only register the listener or call settings.a().
 * onPause finishes the activity, so the splash is never left on the back stack.
 */
package jaltelix.app.vietcalendar;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import androidx.appcompat.app.AppCompatActivity;

import f4.c4_2;
import f4.f_2;
import f4.g4_2;
import f4.p_2;
import f4.s1_2;
import f4.v;

import q3.a2_2;
import q3.n;
import q3.x1_2;
import q3.y1_2;
import q3.z1_2;

import app.calendar.ui.DeferredAction;
import app.calendar.ui.MainActivityCallback;

public class MainActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);

        // Init Mobile Ads SDK.
        MainActivityCallback listener = new MainActivityCallback();
        a2_2 settings = a2_2.b();
        Object lock;
        lock = settings.a;
        // The flow is as follows. If c is set, the listener is only added. If c and d are both
        // unset, c is set, the listener is added, and the code breaks out to the setup below. If d
        // is set, settings.a() is called. Every path except the second breaks out of
        // initialization and skips the setup. A first call thus runs the setup once, and a call
        // made while c is set just queues the listener.
        initialization:
        {
            startInitialization:
            {
                synchronized (lock) {
                    if (settings.c) {
                        settings.b.add(listener);
                    } else {
                        if (!settings.d) {
                            settings.c = true;
                            settings.b.add(listener);
                            break startInitialization;
                        }
                        settings.a();
                    }
                    break initialization;
                }
            }
            synchronized (settings.e) {
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    settings.e(this);
                    settings.f.E(new z1_2(settings));
                    settings.f.F(new s1_2());
                } catch (RemoteException e) {
                    // A RemoteException from these calls is logged, and the setup continues with
                    // p_2.a.
                    g4_2.f("MobileAdsSettingManager initialization failed", e);
                }
                p_2.a(this);
                // Exactly one route is chosen. If both v.a and the flag check pass, x1_2 goes to
                // c4_2.a. Otherwise, if v.b and the flag pass, y1_2 goes to c4_2.b. In all other
                // cases settings.d runs on this thread.
                threadChosen:
                {
                    if ((Boolean) v.a.c()) {
                        f_2 flag = p_2.k;
                        if ((Boolean) n.d.c.a(flag)) {
                            g4_2.b("Initializing on bg thread");
                            c4_2.a.execute(new x1_2(settings, this, listener));
                            break threadChosen;
                        }
                    }
                    if ((Boolean) v.b.c()) {
                        f_2 flag = p_2.k;
                        if ((Boolean) n.d.c.a(flag)) {
                            c4_2.b.execute(new y1_2(settings, this, listener));
                        } else {
                            g4_2.b("Initializing on calling thread");
                            settings.d(this);
                        }
                    } else {
                        g4_2.b("Initializing on calling thread");
                        settings.d(this);
                    }
                }
            }
        }

        // This is posted whatever route the setup took, and runs 300 ms later on the main thread.
        new Handler(Looper.getMainLooper()).postDelayed(new DeferredAction(this, 0), 300);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Finishing on pause ends the splash as soon as another activity covers it, so back never
        // returns here.
        finish();
    }
}
