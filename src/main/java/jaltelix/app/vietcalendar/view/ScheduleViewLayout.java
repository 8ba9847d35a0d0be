/*
 * Event detail view that draws its title in white on a fixed light-blue background.
 */
package jaltelix.app.vietcalendar.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import calendar.widget.EventDetailView;

public class ScheduleViewLayout extends EventDetailView {

    public ScheduleViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void initViews(Context context, AttributeSet attrs) {
        // super must run first so that titleView exists before it is recoloured.
        super.initViews(context, attrs);
        titleView.setTextColor(Color.WHITE);
        titleView.setBackgroundColor(0xFF03B8E5);
    }
}
