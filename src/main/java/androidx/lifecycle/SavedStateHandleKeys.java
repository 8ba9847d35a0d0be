/*
 * Holds the keys by which CreationExtras carry the saved-state registry owner, the view-model
 * store owner and the default arguments. The anonymous keys keep Object's identity equality, so a
 * value is found only through the same constant.
 */
package androidx.lifecycle;

import android.os.Bundle;

import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.savedstate.SavedStateRegistryOwner;

/**
 * Each key is a distinct anonymous instance; no two share an object.
 */
public final class SavedStateHandleKeys {

    public static final CreationExtras.Key<SavedStateRegistryOwner> SAVED_STATE_REGISTRY_OWNER_KEY =
            new CreationExtras.Key<SavedStateRegistryOwner>() {};

    public static final CreationExtras.Key<ViewModelStoreOwner> VIEW_MODEL_STORE_OWNER_KEY =
            new CreationExtras.Key<ViewModelStoreOwner>() {};

    public static final CreationExtras.Key<Bundle> DEFAULT_ARGS_KEY =
            new CreationExtras.Key<Bundle>() {};
}
