/*
 * Declares a string-keyed store of loosely typed values with raw get and put, explicit null writes
 * and typed getters. The getters without a default return boxed types, which leaves room for null,
 * while the overloads that take a default return primitives.
 */
package jaltelix.lib.model;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import data.KeyValueStore;

@Keep
public interface IEditor extends KeyValueStore {

    Object get(@NonNull String key);

    boolean hasKey(@NonNull String key);

    @Override
    Object put(@NonNull String key, Object value);

    /**
     * Kept separate from put so that writing a null is an explicit call rather than a put with a
     * null value.
     */
    void putNull(@NonNull String key);

    String getString(@NonNull String key);

    String getString(@NonNull String key,
                     String defValue);

    Integer getInteger(@NonNull String key);

    int getInteger(@NonNull String key, int defValue);

    Long getLong(@NonNull String key);

    long getLong(@NonNull String key, long defValue);

    Double getDouble(@NonNull String key);

    double getDouble(@NonNull String key, double defValue);

    Boolean getBoolean(@NonNull String key);
}
