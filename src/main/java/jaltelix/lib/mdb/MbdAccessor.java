/*
 * Reads rows from the "esys.mbd" stream, opened once per instance at construction, into entities
 * of a type that subclasses create in onCreateEntity. selectAll takes table names from its
 * arguments, or else from the MbdEntity annotation on the entity class. It passes the stored
 * stream to execute. For each row, createResult uses reflection over the fields marked
 * MbdAttribute to copy columns into a new entity.
 */
package jaltelix.lib.mdb;

import reader.BaseReader;

import android.text.TextUtils;

import androidx.annotation.Keep;

import jaltelix.lib.Editor;
import jaltelix.lib.mdb.annotation.MbdAttribute;
import jaltelix.lib.mdb.annotation.MbdEntity;

import app.calendar.ui.NavigationActivity;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.List;

public abstract class MbdAccessor<T extends Editor> extends MbdReader<T> {

    public final InputStream inputStream;

    public MbdAccessor(NavigationActivity activity) throws IOException {
        // Passing false means lines are read as plain text, with no Base64 decoding.
        super(false);
        this.inputStream = BaseReader.getInputStream(activity, "esys.mbd");
    }

    @Keep
    public abstract T onCreateEntity();

    public final List<T> selectAll(String... tableNames) throws Exception {
        // With no table names, the entity class's MbdEntity value is passed as the only one. A
        // missing or empty value throws.
        if (tableNames.length == 0) {
            // table name comes from the entity's class annotation
            MbdEntity annotation = onCreateEntity().getClass().getAnnotation(MbdEntity.class);
            if (annotation == null || TextUtils.isEmpty(annotation.value())) {
                throw new Exception("None class entity.");
            }
            return execute(inputStream, annotation.value());
        }
        return execute(inputStream, tableNames);
    }

    @Override
    public T createResult(String tableName, String[] columns) throws IllegalAccessException {
        T entity = onCreateEntity();
        // get the fields of this class
        Field[] fields = entity.getClass().getDeclaredFields();
        for (Field field : fields) {
            MbdAttribute annotation = field.getAnnotation(MbdAttribute.class);
            if (annotation != null) {
                // This lets private annotated fields be read.
                field.setAccessible(true);
                entity.put(String.valueOf(field.get(null)), columns[annotation.value()]);
            }
        }
        return entity;
    }

}
