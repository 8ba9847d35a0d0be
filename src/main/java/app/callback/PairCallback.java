package app.callback;

/**
 * Callback receiving a pair of strings.
 */
public interface PairCallback {
    /**
     * The order of a and b is fixed by each implementation.
     */
    void onPair(final String a, final String b);
}
