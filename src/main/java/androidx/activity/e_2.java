package androidx.activity;

public final class e_2 {

    private e_2() {
    }

    /**
     * A StringBuilder that starts with the text.
     */
    public static StringBuilder b(String text) {
        return new StringBuilder(text);
    }
}
