package mapper;

import android.content.ContentValues;
import android.util.Pair;

import jaltelix.lib.Editor;
import jaltelix.lib.dba.annotation.DbaAttribute;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

import table.TableNameResolver;

/**
 * Turns an entity into the row values of its table: first = table name, second = ContentValues of
 * every annotated column the entity holds. Text (an EditText's Editable too) is stored as String.
 */
public final class ContentValuesMapper {

    private ContentValuesMapper() {
    }

    /**
     * The DbaAttribute columns of an entity class and their declared SQL types, in declaration
     * order.
     */
    public static Map<String, String> columns(Class<?> type) {
        Map<String, String> columns = new LinkedHashMap<>();
        for (Field field : type.getDeclaredFields()) {
            DbaAttribute attribute = field.getAnnotation(DbaAttribute.class);
            if (attribute != null) {
                try {
                    columns.put((String) field.get(null), attribute.value());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return columns;
    }

    public static Pair<String, ContentValues> map(Editor entity) {
        String table = TableNameResolver.resolve(entity.getClass()).first;
        ContentValues values = new ContentValues();
        for (String column : columns(entity.getClass()).keySet()) {
            if (!entity.hasKey(column)) {
                continue;
            }
            Object value = entity.get(column);
            if (value == null) {
                values.putNull(column);
            } else if (value instanceof Long) {
                values.put(column, (Long) value);
            } else if (value instanceof Integer) {
                values.put(column, (Integer) value);
            } else if (value instanceof Boolean) {
                values.put(column, (Boolean) value);
            } else {
                values.put(column, value.toString());
            }
        }
        return new Pair<>(table, values);
    }
}
