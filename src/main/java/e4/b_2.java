package e4;

/**
 * Map sizing.
 */
public final class b_2 {

    private b_2() {
    }

    /** The initial capacity that holds expectedSize entries without a rehash at load factor 0.75. */
    public static int s(int expectedSize) {
        if (expectedSize < 0) {
            return expectedSize;
        }
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        if (expectedSize < (1 << 30)) {
            return (int) (expectedSize / 0.75F + 1.0F);
        }
        return Integer.MAX_VALUE;
    }
}
