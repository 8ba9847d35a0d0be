package data;

/**
 * Something that takes values under string keys.
 */
public interface KeyValueStore {

    Object put(String key, Object value);
}
