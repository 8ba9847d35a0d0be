package widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import app.vietcalendar.util.CalendarUtils;

/**
 * A thin horizontal line; thickness is its height in pixels (1 dp).
 */
public class DividerView extends View {

    public final int thickness;

    public DividerView(Context context) {
        super(context);
        thickness = Math.max(1, (int) CalendarUtils.dpToPx(context, 1.0F));
        setBackgroundColor(Color.argb(34, 0, 0, 0));
    }
}
