package app.ui.search;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.cursoradapter.widget.ResourceCursorAdapter;

/**
 * The suggestions of a search view: rows of the searchable's suggestions provider, each shown by
 * its first text column. SuggestionsFilter runs the queries and hands the cursor back.
 */
public final class SuggestionsAdapter extends ResourceCursorAdapter implements SuggestionsFilter.CursorOwner {

    /** At most this many suggestions are asked for. */
    public static final int QUERY_LIMIT = 50;

    /** The view the suggestions belong to; no query runs while it is not visible. */
    public final View searchView;
    public final SearchableInfo searchable;

    public SuggestionsAdapter(Context context, View searchView, SearchableInfo searchable) {
        super(context, android.R.layout.simple_list_item_1, null, 0);
        this.searchView = searchView;
        this.searchable = searchable;
    }

    /**
     * Queries the suggestions provider of searchable for query: the query goes as the selection
     * argument when the searchable names a selection, else as the last path segment. Null when
     * there is no provider.
     */
    public Cursor getSearchManagerSuggestions(SearchableInfo searchable, String query) {
        if (searchable == null || searchable.getSuggestAuthority() == null) {
            return null;
        }
        Uri.Builder uriBuilder = new Uri.Builder()
                .scheme(ContentResolver.SCHEME_CONTENT)
                .authority(searchable.getSuggestAuthority());
        if (searchable.getSuggestPath() != null) {
            uriBuilder.appendEncodedPath(searchable.getSuggestPath());
        }
        uriBuilder.appendPath(SearchManager.SUGGEST_URI_PATH_QUERY);
        String selection = searchable.getSuggestSelection();
        String[] selectionArgs = null;
        if (selection != null) {
            selectionArgs = new String[] {query};
        } else {
            uriBuilder.appendPath(query);
        }
        uriBuilder.appendQueryParameter("limit", String.valueOf(QUERY_LIMIT));
        return mContext.getContentResolver().query(uriBuilder.build(), null, selection, selectionArgs, null);
    }

    /** The text a chosen suggestion puts into the search field: its query column. */
    @Override
    public CharSequence convertToString(Cursor cursor) {
        return columnString(cursor, SearchManager.SUGGEST_COLUMN_QUERY);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ((TextView) view.findViewById(android.R.id.text1))
                .setText(columnString(cursor, SearchManager.SUGGEST_COLUMN_TEXT_1));
    }

    private static String columnString(Cursor cursor, String column) {
        int index = cursor == null ? -1 : cursor.getColumnIndex(column);
        return index < 0 ? null : cursor.getString(index);
    }
}
