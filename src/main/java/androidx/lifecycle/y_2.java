package androidx.lifecycle;

import android.os.Bundle;

import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.savedstate.SavedStateRegistryOwner;

/**
 * Each key is a distinct anonymous instance; no two share an object.
 */
public final class y_2 {

    public static final CreationExtras.Key<SavedStateRegistryOwner> a =
            new CreationExtras.Key<SavedStateRegistryOwner>() {};

    public static final CreationExtras.Key<ViewModelStoreOwner> b =
            new CreationExtras.Key<ViewModelStoreOwner>() {};

    public static final CreationExtras.Key<Bundle> c =
            new CreationExtras.Key<Bundle>() {};
}
