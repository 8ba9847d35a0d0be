/*
 * Maps int keys to values with two parallel arrays kept sorted by key and searched with binary
 * search. size counts the used slots, and only indices below size are valid. A value equal to
 * TOMBSTONE is treated as absent by get and can be overwritten in place by put. Growing uses a
 * capacity rule from the constructor: for example, 40 gives 52 / 4 = 13 initial slots.
 */
package app.collect;

import java.util.Arrays;

public final class SparseMap<E> implements Cloneable {
    public static final Object TOMBSTONE = new Object();
    public int size;
    public int[] keys;
    public Object[] values;

    public SparseMap() {
        int requested = 40;
        int slots = requested / 4;
        for (int bits = 4; bits < 32; bits++) {
            int len = (1 << bits) - 12;
            if (requested <= len) {
                slots = len / 4;
                break;
            }
        }
        this.keys = new int[slots];
        this.values = new Object[slots];
    }

    public final void append(int key, E value) {
        // Keys not beyond the last one need a sorted insert.
        if (this.size != 0 && key <= this.keys[this.size - 1]) {
            put(key, value);
            return;
        }
        if (this.size >= this.keys.length) {
            // At 13 used slots, requested is 56. The loop rejects 52 and accepts 116, so the
            // arrays grow to 29 slots.
            int requested = (this.size + 1) * 4;
            int slots = requested / 4;
            for (int bits = 4; bits < 32; bits++) {
                int len = (1 << bits) - 12;
                if (requested <= len) {
                    slots = len / 4;
                    break;
                }
            }
            int[] newKeys = new int[slots];
            Object[] newValues = new Object[slots];
            System.arraycopy(this.keys, 0, newKeys, 0, this.keys.length);
            System.arraycopy(this.values, 0, newValues, 0, this.values.length);
            this.keys = newKeys;
            this.values = newValues;
        }
        this.keys[this.size] = key;
        this.values[this.size] = value;
        this.size++;
    }

    public final void put(int key, E value) {
        int index = Arrays.binarySearch(this.keys, 0, this.size, key);
        if (index >= 0) {
            this.values[index] = value;
            return;
        }
        // ~index recovers the insertion point. For keys [2, 5, 9], putting 7 makes binarySearch
        // return -3, which maps to 2.
        int insertIndex = index ^ (-1);
        // A removed slot at the insertion point is reused without shifting.
        if (insertIndex >= this.size || this.values[insertIndex] != TOMBSTONE) {
            if (this.size >= this.keys.length) {
                int requested = (this.size + 1) * 4;
                int slots = requested / 4;
                for (int bits = 4; bits < 32; bits++) {
                    int len = (1 << bits) - 12;
                    if (requested <= len) {
                        slots = len / 4;
                        break;
                    }
                }
                int[] newKeys = new int[slots];
                Object[] newValues = new Object[slots];
                System.arraycopy(this.keys, 0, newKeys, 0, this.keys.length);
                System.arraycopy(this.values, 0, newValues, 0, this.values.length);
                this.keys = newKeys;
                this.values = newValues;
            }
            int shiftsize = this.size - insertIndex;
            if (shiftsize != 0) {
                // Shifts the tail right by one slot to open insertionIndex in both arrays.
                System.arraycopy(this.keys, insertIndex, this.keys, insertIndex + 1, shiftsize);
                System.arraycopy(this.values, insertIndex, this.values, insertIndex + 1, this.size - insertIndex);
            }
            this.keys[insertIndex] = key;
            this.values[insertIndex] = value;
            this.size++;
            return;
        }
        this.keys[insertIndex] = key;
        this.values[insertIndex] = value;
    }

    @Override
    public final String toString() {
        if (this.size <= 0) {
            return "{}";
        }
        StringBuilder buffer = new StringBuilder(this.size * 28);
        buffer.append('{');
        for (int i = 0; i < this.size; i++) {
            if (i > 0) {
                buffer.append(", ");
            }
            buffer.append(this.keys[i]);
            buffer.append('=');
            Object value = this.values[i];
            // A map stored as its own value prints as a marker instead of recursing forever.
            if (value != this) {
                buffer.append(value);
            } else {
                buffer.append("(this Map)");
            }
        }
        buffer.append('}');
        return buffer.toString();
    }

    public final Object get(int key, Integer valueIfKeyNotFound) {
        int index = Arrays.binarySearch(this.keys, 0, this.size, key);
        // Both missing keys and tombstoned entries return the caller's default.
        if (index < 0 || this.values[index] == TOMBSTONE) {
            return valueIfKeyNotFound;
        }
        return this.values[index];
    }

    @Override
    public final SparseMap<E> clone() {
        try {
            SparseMap<E> clone = (SparseMap) super.clone();
            // The key and value arrays are copied so puts on the clone leave this map unchanged.
            // The values themselves are still shared.
            clone.keys = (int[]) this.keys.clone();
            clone.values = (Object[]) this.values.clone();
            return clone;
        } catch (CloneNotSupportedException cnse) {
            // This cannot happen because the class implements Cloneable.
            throw new AssertionError(cnse);
        }
    }
}
