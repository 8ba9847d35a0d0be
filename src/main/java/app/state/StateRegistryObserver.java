/*
 * Watches lifecycle events for one SavedStateRegistry. On every event the registry is first passed
 * to ExceptionChecks.checkParameter. Only ON_START and ON_STOP go on to dereference it.
 */
package app.state;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import checks.ExceptionChecks;

public final class StateRegistryObserver implements LifecycleEventObserver {

    public final SavedStateRegistry registry;

    public StateRegistryObserver(SavedStateRegistry registry) {
        this.registry = registry;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        SavedStateRegistry savedStateRegistry = this.registry;

        ExceptionChecks.checkParameter("this$0", savedStateRegistry);

        if (event == Lifecycle.Event.ON_STOP || event == Lifecycle.Event.ON_START)
            savedStateRegistry.getClass();
    }
}
