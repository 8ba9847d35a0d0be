package table;

import android.util.Pair;

import jaltelix.lib.dba.annotation.DbaEntity;
import jaltelix.lib.dba.annotation.DbaPrimaryKey;

import java.lang.reflect.Field;

/**
 * Reads an entity class's table from its annotations: first = the DbaEntity table name, second =
 * the column named by the DbaPrimaryKey constant (null when none).
 */
public final class TableNameResolver {

    private TableNameResolver() {
    }

    public static Pair<String, String> resolve(Class<?> type) {
        DbaEntity entity = type.getAnnotation(DbaEntity.class);
        String primaryKey = null;
        for (Field field : type.getFields()) {
            if (field.isAnnotationPresent(DbaPrimaryKey.class)) {
                try {
                    primaryKey = (String) field.get(null);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
                break;
            }
        }
        return new Pair<>(entity.value(), primaryKey);
    }
}
