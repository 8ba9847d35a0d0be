package androidx.lifecycle;

import android.os.Bundle;

/**
 * Each key is a distinct anonymous instance; no two share an object.
 */
public final class y_2 {

    public static final x0.a_2.b_2<e1.d_2> a =
            new x0.a_2.b_2<e1.d_2>() {};

    public static final x0.a_2.b_2<g0_2> b =
            new x0.a_2.b_2<g0_2>() {};

    public static final x0.a_2.b_2<Bundle> c =
            new x0.a_2.b_2<Bundle>() {};
}
