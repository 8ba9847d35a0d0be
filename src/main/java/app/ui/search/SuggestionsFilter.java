package app.ui.search;

import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.Filter;

import androidx.cursoradapter.widget.CursorAdapter;

/**
 * Runs suggestion queries off the UI thread and publishes the resulting cursor back to the
 * adapter.
 */
public final class SuggestionsFilter extends Filter {

    /**
     * Opaque access to whatever suggestions client owns the cursor.
     */
    public interface CursorOwner {
    }

    public CursorOwner adapter;

    public SuggestionsFilter(CursorOwner adapter) {
        this.adapter = adapter;
    }

    @Override
    public final CharSequence convertResultToString(Object resultValue) {
        // adapter must actually be a SuggestionsAdapter. Otherwise this cast throws.
        SuggestionsAdapter suggestionsAdapter = (SuggestionsAdapter) adapter;
        return suggestionsAdapter.convertToString((Cursor) resultValue);
    }

    @Override
    public final Filter.FilterResults performFiltering(CharSequence constraint) {
        SuggestionsAdapter suggestionsAdapter = (SuggestionsAdapter) adapter;
        String query = (constraint == null) ? "" : constraint.toString();
        Cursor cursor = null;
        // The query runs only while the adapter's searchView and its window are both VISIBLE.
        // Otherwise the result is empty.
        if (suggestionsAdapter.searchView.getVisibility() == View.VISIBLE
                && suggestionsAdapter.searchView.getWindowVisibility() == View.VISIBLE) {
            try {
                cursor = suggestionsAdapter.getSearchManagerSuggestions(suggestionsAdapter.searchable, query);
                if (cursor != null) {
                    // Ensure the cursor window is filled
                    cursor.getCount();
                }
            } catch (RuntimeException e) {
                Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", e);
                cursor = null;
            }
        }

        SuggestionsFilter.FilterResults results = new SuggestionsFilter.FilterResults();
        // A null cursor becomes count 0 with null values.
        if (cursor != null) {
            results.count = cursor.getCount();
            results.values = cursor;
        } else {
            results.count = 0;
            results.values = null;
        }
        return results;
    }

    /**
     * Filter calls this on the UI thread.
     */
    @Override
    public final void publishResults(CharSequence constraint, SuggestionsFilter.FilterResults results) {
        // The same object must also be a CursorAdapter.
        Cursor oldCursor = ((CursorAdapter) adapter).getCursor();
        // A null result keeps the current cursor, and the cursor already shown is not set again.
        if (results.values != null && results.values != oldCursor) {
            ((SuggestionsAdapter) adapter).changeCursor((Cursor) results.values);
        }
    }

}
