package query;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

/**
 * One row update: the open database, the table, the new values and the row selection (values as
 * arguments).
 */
public final class UpdateRequest {
    public final SQLiteDatabase database;
    public final String table;
    public final ContentValues values;
    public final String whereClause;
    public final String[] whereArgs;

    public UpdateRequest(SQLiteDatabase database, String table, ContentValues values,
                         String whereClause, String[] whereArgs) {
        this.database = database;
        this.table = table;
        this.values = values;
        this.whereClause = whereClause;
        this.whereArgs = whereArgs;
    }
}
