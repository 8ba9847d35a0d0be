package styling;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.MenuItem;

import java.util.Calendar;

import app.badge.BadgeDrawable;
import app.vietcalendar.util.CalendarUtils;

/**
 * The "today" menu item: its icon is today's day number.
 */
public final class MenuItemStyler {

    public static void applyStyle(Context context, MenuItem item) {
        final BadgeDrawable badge = new BadgeDrawable(context);
        badge.text = Integer.toString(Calendar.getInstance().get(Calendar.DATE));
        badge.setColor(Color.WHITE);
        // The badge has no size of its own: the layer gives it an icon's size.
        final int size = (int) CalendarUtils.dpToPx(context, 24);
        final LayerDrawable icon = new LayerDrawable(new Drawable[]{badge}) {
            @Override
            public int getIntrinsicWidth() {
                return size;
            }

            @Override
            public int getIntrinsicHeight() {
                return size;
            }
        };
        item.setIcon(icon);
    }
}
