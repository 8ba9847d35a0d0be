/*
 * Holds two values compared by value. The constructor accepts only Rect arguments and stores them
 * through unchecked casts to F and S.
 */
package app.util2;

import android.graphics.Rect;


import java.util.Objects;

public final class Pair<F, S> {
    public final F first;
    public final S second;
    public Pair(Rect x1, Rect y) {
        this.first = (F) x1;
        this.second = (S) y;
    }

    public final boolean equals(Object o) {
        if (!(o instanceof Pair)) return false;
        Pair<?, ?> other = (Pair<?, ?>) o;
        // Objects.equals tolerates null members; only the stored values are compared, not the type
        // parameters.
        return Objects.equals(other.first, first) && Objects.equals(other.second, second);
    }

    public final int hashCode() {
        // XOR of the member hashes, with null counting as 0, agrees with equals; a pair and its
        // swapped twin get the same hash.
        return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode());
    }

    public final String toString() {
        return "Pair{" + first + " " + second + "}";
    }

}
