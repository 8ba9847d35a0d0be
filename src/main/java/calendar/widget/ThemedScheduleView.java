/*
 * Adds only a constructor taking just a context to AssignmentCardHolder.
 */
package calendar.widget;

import android.content.Context;

import assignment.AssignmentCardHolder;

public final class ThemedScheduleView extends AssignmentCardHolder {

    public ThemedScheduleView(Context context) {
        super(context);
    }
}
