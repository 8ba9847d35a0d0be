package androidx.lifecycle;

/**
 * The view model that z_2 creates for the saved-state handles (the library's own is internal).
 */
public final class b0_2 extends ViewModel {
}
