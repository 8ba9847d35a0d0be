package compat;

import android.view.View;

/**
 * Holds the holiday view of VnHolidayActivity.
 */
public class TableNameResolver {

    public final View view;

    public TableNameResolver(View view) {
        this.view = view;
    }
}
