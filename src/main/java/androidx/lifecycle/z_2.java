package androidx.lifecycle;

import androidx.lifecycle.viewmodel.CreationExtras;

import checks.ExceptionChecks;

import kotlin.jvm.functions.Function1;

public final class z_2 implements Function1 {

    public static final z_2 c_3 = new z_2();

    /**
     * Returns a new b0_2 on every call; the argument only goes to the null check.
     */
    @Override
    public final Object invoke(Object initializer) {
        ExceptionChecks.checkParameter("$this$initializer", (CreationExtras) initializer);
        return new b0_2();
    }
}
