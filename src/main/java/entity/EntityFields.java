package entity;

import jaltelix.lib.Editor;

/**
 * Typed reads of an editor's values.
 */
public final class EntityFields {

    private EntityFields() {
    }

    public static String getString(Editor editor, String key) {
        return editor.getString(key);
    }

    public static String getString(Editor editor, String key, String defValue) {
        return editor.getString(key, defValue);
    }

    /**
     * The stored text, or defValue when the key is missing or empty.
     */
    public static String getStringOr(Editor editor, String key, String defValue) {
        String value = editor.getString(key);
        return value == null || value.isEmpty() ? defValue : value;
    }

    public static Long getLong(Editor editor, String key) {
        return editor.getLong(key);
    }

    public static long getLong(Editor editor, String key, long defValue) {
        return editor.getLong(key, defValue);
    }

    /**
     * The stored number, 0 when there is none.
     */
    public static Long getBoxedLong(Editor editor, String key) {
        return editor.getLong(key, 0L);
    }

    public static boolean getBoolean(Editor editor, String key) {
        return editor.asBoolean(key);
    }
}
