// Stand-in: it stands in for the device's calendar provider (CalendarContract), which the app
// reads and writes but does not own. Register it with
// Robolectric.buildContentProvider(DeviceCalendarProvider.class).create(CalendarContract.AUTHORITY).
package calendarprovider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.CalendarContract;

/**
 * Keeps the Events rows in an in-memory SQLite table and answers queries, inserts, updates and
 * deletes on content://com.android.calendar/events and .../events/ID.
 */
public class DeviceCalendarProvider extends ContentProvider {

    private static final int EVENTS = 1;
    private static final int EVENT_ID = 2;

    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(CalendarContract.AUTHORITY, "events", EVENTS);
        MATCHER.addURI(CalendarContract.AUTHORITY, "events/#", EVENT_ID);
    }

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // This table has only these eight columns, while the real Events table has many
                // more, such as rrule and eventTimezone; a value for any other column makes the
                // insert fail, which returns null here.
                db.execSQL("CREATE TABLE Events (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + " calendar_id INTEGER, title TEXT, description TEXT, eventLocation TEXT,"
                        + " allDay INTEGER NOT NULL DEFAULT 0, dtstart INTEGER, dtend INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    /** Adds "_id = ?" for an .../events/ID uri to the caller's selection. */
    private static String where(Uri uri, String selection) {
        if (MATCHER.match(uri) == EVENT_ID) {
            return selection == null || selection.isEmpty() ? "_id = ?" : "(" + selection + ") AND _id = ?";
        }
        return selection;
    }

    private static String[] whereArgs(Uri uri, String[] selectionArgs) {
        if (MATCHER.match(uri) != EVENT_ID) {
            return selectionArgs;
        }
        int n = selectionArgs == null ? 0 : selectionArgs.length;
        String[] args = new String[n + 1];
        if (n > 0) {
            System.arraycopy(selectionArgs, 0, args, 0, n);
        }
        args[n] = String.valueOf(ContentUris.parseId(uri));
        return args;
    }

    private static void check(Uri uri) {
        if (MATCHER.match(uri) == UriMatcher.NO_MATCH) {
            throw new IllegalArgumentException("Unknown uri: " + uri);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        check(uri);
        return helper.getReadableDatabase().query("Events", projection, where(uri, selection),
                whereArgs(uri, selectionArgs), null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (MATCHER.match(uri) != EVENTS) {
            throw new IllegalArgumentException("Unknown uri: " + uri);
        }
        // No required fields are checked here, whereas the real calendar provider rejects an event
        // insert that lacks fields such as dtstart or eventTimezone.
        long id = helper.getWritableDatabase().insert("Events", null, values);
        return id < 0 ? null : ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        check(uri);
        return helper.getWritableDatabase().update("Events", values, where(uri, selection),
                whereArgs(uri, selectionArgs));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        check(uri);
        return helper.getWritableDatabase().delete("Events", where(uri, selection),
                whereArgs(uri, selectionArgs));
    }

    @Override
    public String getType(Uri uri) {
        return MATCHER.match(uri) == EVENT_ID ? "vnd.android.cursor.item/event" : "vnd.android.cursor.dir/event";
    }
}
