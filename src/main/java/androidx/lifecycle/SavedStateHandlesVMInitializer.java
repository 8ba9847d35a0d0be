package androidx.lifecycle;

import androidx.lifecycle.viewmodel.CreationExtras;

import checks.ExceptionChecks;

import kotlin.jvm.functions.Function1;

public final class SavedStateHandlesVMInitializer implements Function1 {

    public static final SavedStateHandlesVMInitializer INSTANCE = new SavedStateHandlesVMInitializer();

    /**
     * Returns a new SavedStateHandlesVM on every call; the argument only goes to the null check.
     */
    @Override
    public final Object invoke(Object initializer) {
        ExceptionChecks.checkParameter("$this$initializer", (CreationExtras) initializer);
        return new SavedStateHandlesVM();
    }
}
