/*
 * Stores one record as a HashMap from key to value and implements Editor over it. Each typed
 * getter reads the raw value with get and converts it: a Number by its own conversion, anything
 * else by parsing its trimmed text, so "12" and 12 both read as 12. The two-argument getters
 * return their default only when the value is null or the key is missing.
 */
package data;

import androidx.annotation.Keep;

import jaltelix.lib.Editor;

import java.util.HashMap;

/**
 * A key/value map of one record. Typed getters convert the stored value, so a value read from a
 * text table ("12") is also a number.
 */
@Keep
public class ContentEntity extends HashMap<String, Object> implements Editor {

    @Override
    public Object get(String key) {
        return super.get(key);
    }

    @Override
    public boolean hasKey(String key) {
        return containsKey(key);
    }

    @Override
    public void putNull(String key) {
        put(key, null);
    }

    @Override
    public String getString(String key) {
        Object value = get(key);
        return value == null ? null : String.valueOf(value);
    }

    @Override
    public String getString(String key, String defValue) {
        String value = getString(key);
        return value == null ? defValue : value;
    }

    @Override
    public Integer getInteger(String key) {
        Object value = get(key);
        if (value == null) {
            return null;
        }
        // A Number is narrowed, so 2.7 gives 2. Text that is not an integer, such as "abc", throws
        // NumberFormatException instead of giving null.
        return value instanceof Number ? ((Number) value).intValue() : Integer.valueOf(String.valueOf(value).trim());
    }

    @Override
    public int getInteger(String key, int defValue) {
        Integer value = getInteger(key);
        return value == null ? defValue : value;
    }

    @Override
    public Long getLong(String key) {
        Object value = get(key);
        if (value == null) {
            return null;
        }
        return value instanceof Number ? ((Number) value).longValue() : Long.valueOf(String.valueOf(value).trim());
    }

    @Override
    public long getLong(String key, long defValue) {
        Long value = getLong(key);
        return value == null ? defValue : value;
    }

    @Override
    public Double getDouble(String key) {
        Object value = get(key);
        if (value == null) {
            return null;
        }
        return value instanceof Number ? ((Number) value).doubleValue() : Double.valueOf(String.valueOf(value).trim());
    }

    @Override
    public double getDouble(String key, double defValue) {
        Double value = getDouble(key);
        return value == null ? defValue : value;
    }

    /**
     * A Boolean as it is; a number is true when not 0; text is true when "true" or "1".
     */
    @Override
    public Boolean getBoolean(String key) {
        Object value = get(key);
        if (value == null || value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            // Only the whole part counts, so 2 is true, while 0.5 narrows to 0 and is false.
            return ((Number) value).longValue() != 0;
        }
        String text = String.valueOf(value).trim();
        // Boolean.parseBoolean ignores case, so "TRUE" is true; other text such as "yes" is false.
        return "1".equals(text) || Boolean.parseBoolean(text);
    }

    @Override
    public boolean asBoolean(String key) {
        // A missing key or a null value reads as false.
        return Boolean.TRUE.equals(getBoolean(key));
    }

    @Override
    public boolean equalsValue(String key, long value) {
        // Compares as long, so a stored "12" equals 12; stored text that is not a number throws
        // from getLong.
        Long stored = getLong(key);
        return stored != null && stored == value;
    }

    @Override
    public boolean equalsValue(String key, int value) {
        return equalsValue(key, (long) value);
    }
}
