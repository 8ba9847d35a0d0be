/*
 * Makes new empty editors, each a ContentEntity map, and reads a flag through the editor's
 * asBoolean.
 */
package entity;

import jaltelix.lib.Editor;

import data.ContentEntity;

/**
 * New empty editors and flag reads.
 */
public final class EntityFlags {

    private EntityFlags() {
    }

    public static Editor createEditor() {
        return new ContentEntity();
    }

    public static Editor newEditor() {
        return createEditor();
    }

    public static boolean getBoolean(Editor editor, String key) {
        return editor.asBoolean(key);
    }
}
