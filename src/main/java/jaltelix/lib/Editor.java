/*
 * Key-based value store contract that restates IEditor's get, put, hasKey and putNull and adds a
 * boolean read and long and int equality checks by key. @Keep stops code shrinking from removing
 * or renaming it.
 */
package jaltelix.lib;

import androidx.annotation.Keep;

import jaltelix.lib.model.IEditor;

@Keep
public interface Editor extends IEditor {

    int ZERO = 0;

    @Override
    Object get(String key);

    @Override
    Object put(String key, Object object);

    @Override
    boolean hasKey(String key);

    @Override
    void putNull(String key);

    boolean asBoolean(String key);

    boolean equalsValue(String key, long value);

    boolean equalsValue(String key, int value);

}
