package androidx.lifecycle;

import androidx.lifecycle.viewmodel.CreationExtras;

import checks.ExceptionChecks;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class z_2 extends Lambda implements Function1 {

    public static final z_2 c_3 = new z_2();

    private z_2() {
        super(1);
    }

    /**
     * Returns a new SavedStateHandlesVM on every call; the argument only goes to the null check.
     */
    @Override
    public final Object invoke(Object initializer) {
        ExceptionChecks.checkParameter("$this$initializer", (CreationExtras) initializer);
        return new SavedStateHandlesVM();
    }
}
