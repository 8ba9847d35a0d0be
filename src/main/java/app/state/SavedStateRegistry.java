package app.state;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.savedstate.SavedStateRegistryOwner;

import checks.ExceptionChecks;

import java.util.LinkedHashMap;

@SuppressLint("RestrictedApi")
public final class SavedStateRegistry {

    public final LinkedHashMap<String, SavedStateProvider> providers = new LinkedHashMap<>();

    public boolean allowRestore;
    public Bundle savedState;

    public boolean isRestored;

    /**
     * Consumes saved state from this registry.
     *
     * @param key a key for which to get Bundle.
     * @return a restored Bundle for a given key or {@code null}.
     */
    public final Bundle consumeRestoredState(String key) {
        // Every read is refused until allowRestore is set. The message ties this to super.onCreate
        // of the owning component.
        if (!allowRestore) {

            throw new IllegalStateException(

                    "You can consumeRestoredStateForKey only after super.onCreate of corresponding component".toString());
        }

        // Each key can be consumed once. The entry is removed after reading, and the whole bundle
        // is dropped once it is empty, so a second call for the same key returns null.
        Bundle state = null;

        if (savedState != null) {
            state = savedState.getBundle(key);

            if (savedState != null)
                savedState.remove(key);

            if (savedState == null || savedState.isEmpty())
                savedState = null;
        }

        return state;
    }

    /**
     * Register a {@link SavedStateProvider} under the given key.
     *
     * @param key      a key that identifies {@link SavedStateProvider}.
     * @param provider a provider to register
     * @throws IllegalArgumentException if the given key is already registered.
     */
    public final void registerProvider(String key, SavedStateProvider provider) {
        ExceptionChecks.checkParameter("provider", provider);

        // putIfAbsent keeps the first provider. A second registration under the same key throws
        // instead of replacing it.
        if (providers.putIfAbsent(key, provider) != null) {

            throw new IllegalArgumentException(

                    "SavedStateProvider with the given key is already registered".toString());
        }
    }

    public interface OnAttachListener {

        void onAttach(SavedStateRegistryOwner owner);
    }

    public interface SavedStateProvider {

        Bundle saveState();
    }
}
