/*
 * Opens the schedule's SQLite file through a SQLiteOpenHelper and builds the assignment table's
 * CREATE statement from the entity class's column map. It also prepares updates selected by
 * primary key, and reads one time range of assignments back into AssignmentEntity maps. The helper
 * opens the file on the first getReadableDatabase or getWritableDatabase call and releases it in
 * close. Callers such as AssignmentCardHolder.reload therefore hold an instance in
 * try-with-resources for a single query.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Pair;

import jaltelix.lib.Editor;
import jaltelix.lib.schedule.entity.AssignmentEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mapper.ContentValuesMapper;
import query.UpdateRequest;
import table.TableNameResolver;

/**
 * The schedule's SQLite database. Its table TBL_ASSIGNMENT is created from the annotations of
 * AssignmentEntity. Closing this closes the helper.
 */
public final class ScheduleDatabase implements AutoCloseable {

    public static final String DATABASE_NAME = "schedule.db";
    public static final int DATABASE_VERSION = 1;

    public final SQLiteOpenHelper openHelper;

    public ScheduleDatabase(Context context) {
        // The application context is passed so the helper keeps no reference to the calling
        // activity; onCreate runs only when the database file is first created.
        openHelper = new SQLiteOpenHelper(context.getApplicationContext(), DATABASE_NAME, null, DATABASE_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL(createTableSql(AssignmentEntity.class));
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * "CREATE TABLE IF NOT EXISTS name (COL TYPE, ..., PRIMARY KEY (id))" from the class's
     * DbaEntity, DbaAttribute and DbaPrimaryKey annotations.
     */
    public static String createTableSql(Class<?> type) {
        Pair<String, String> table = TableNameResolver.resolve(type);
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table.first).append(" (");
        // The separator starts empty and becomes ", " after the first column, in the map's
        // iteration order. With columns a TEXT and b INTEGER and key id, the result is "CREATE
        // TABLE IF NOT EXISTS T (a TEXT, b INTEGER, PRIMARY KEY (id))".
        String separator = "";
        for (Map.Entry<String, String> column : ContentValuesMapper.columns(type).entrySet()) {
            sql.append(separator).append(column.getKey()).append(' ').append(column.getValue());
            separator = ", ";
        }
        // With no primary key column, no PRIMARY KEY clause is written.
        if (table.second != null) {
            sql.append(", PRIMARY KEY (").append(table.second).append(')');
        }
        return sql.append(')').toString();
    }

    /**
     * Update of the entity's row, selected by its primary key.
     */
    public UpdateRequest buildUpdate(Editor entity) {
        Pair<String, String> table = TableNameResolver.resolve(entity.getClass());
        ContentValues values = ContentValuesMapper.map(entity).second;
        // The WHERE clause selects the row by its key column and binds the entity's key value as
        // text, e.g. "id=?" with {"7"}.
        return new UpdateRequest(openHelper.getWritableDatabase(), table.first, values,
                table.second + "=?", new String[]{entity.getString(table.second)});
    }

    /**
     * The assignments starting in [fromMillis, toMillis), all-day ones first, then by start.
     */
    public List<AssignmentEntity> queryAssignments(long fromMillis, long toMillis) {
        Map<String, String> columns = ContentValuesMapper.columns(AssignmentEntity.class);
        List<AssignmentEntity> result = new ArrayList<>();
        SQLiteDatabase db = openHelper.getReadableDatabase();
        // The range is half-open, so for a midnight-to-midnight day an assignment starting exactly
        // at the next midnight is left out. ALL_DAY DESC puts nonzero all-day values first.
        try (Cursor cursor = db.query(AssignmentEntity.NAME, AssignmentEntity.COLUMNS,
                AssignmentEntity.DT_START + ">=? AND " + AssignmentEntity.DT_START + "<?",
                new String[]{String.valueOf(fromMillis), String.valueOf(toMillis)},
                null, null, AssignmentEntity.ALL_DAY + " DESC, " + AssignmentEntity.DT_START)) {
            while (cursor.moveToNext()) {
                AssignmentEntity entity = new AssignmentEntity();
                // Each column is converted by its declared type from the column map; a column
                // missing from the map gets a null type and is read as text.
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    String name = cursor.getColumnName(i);
                    String type = columns.get(name);
                    if (cursor.isNull(i)) {
                        // Nulls are put explicitly, so every selected column appears as a key.
                        entity.put(name, null);
                    } else if ("NUMERIC".equals(type)) {
                        entity.put(name, cursor.getLong(i));
                    } else if ("INTEGER".equals(type)) {
                        entity.put(name, cursor.getInt(i));
                    } else if ("BOOLEAN".equals(type)) {
                        entity.put(name, cursor.getLong(i) != 0);
                    } else {
                        entity.put(name, cursor.getString(i));
                    }
                }
                result.add(entity);
            }
        }
        return result;
    }

    @Override
    public void close() {
        openHelper.close();
    }
}
