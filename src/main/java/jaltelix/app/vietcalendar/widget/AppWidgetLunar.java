/*
 * Home-screen widget provider that rebuilds every widget instance from a fresh LunarCalendar. Each
 * update sets a month/year header, renders the solar day as white-outlined coloured text into a
 * bitmap, and fills the bottom container with a lunar detail row and a holiday row. Tapping the
 * day image sends a REFRESH broadcast back to this provider. onReceive catches that broadcast and
 * runs onUpdate again for all of its widget ids.
 */
package jaltelix.app.vietcalendar.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import androidx.activity.DateHelpers;

import java.util.Calendar;

import jaltelix.app.vietcalendar.R;

import app.calendar.view.OutlinedTextView;

import app.holiday.CalendarConstants;
import app.holiday.HolidayLookup;

import lunar.LunarCalendar;

public class AppWidgetLunar extends AppWidgetProvider {

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        RemoteViews rvs;

        // Each widget id gets its own RemoteViews and its own LunarCalendar, so nothing is shared
        // between iterations.
        for (int widgetId : appWidgetIds) {
            rvs = new RemoteViews(context.getPackageName(), R.layout.widget_bloc_layout);

            LunarCalendar calendar = new LunarCalendar();

            // The +1 turns Calendar's zero-based month into 1 to 12, so MONTH 0 is shown as "1".
            rvs.setTextViewText(R.id.id_widget_bloc_caption,
                    context.getString(R.string.widget_format_header_ym,
                            String.valueOf(calendar.get(Calendar.MONTH) + 1),
                            String.valueOf(calendar.get(Calendar.YEAR))));

            boolean isHoliday = DateHelpers.isRedDay(calendar);
            String day = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
            // Red is used for days DateHelpers reports as red days, blue for all other days.
            int dayColor = isHoliday ? OutlinedTextView.RED_COLOR : OutlinedTextView.BLUE_COLOR;

            Resources res = context.getResources();
            int textSize = res.getDimensionPixelSize(R.dimen.widget_solar_day_size);

            TextPaint p = new TextPaint();
            p.setAntiAlias(true);
            p.setSubpixelText(true);

            p.setStyle(Paint.Style.FILL);
            p.setTextAlign(Paint.Align.LEFT);
            Typeface font = Typeface.SANS_SERIF;
            // If the asset cannot be loaded, the error is logged and SANS_SERIF stays in use, so
            // rendering goes on.
            try {
                font = Typeface.createFromAsset(context.getAssets(),
                        "font/impact.ttf");
            } catch (Throwable e) {
                Log.e("ERROR", e.getMessage(), e);
            }
            p.setTypeface(font);

            // The white stroke pass is drawn first and the fill pass second, so the coloured fill
            // covers the inner half of the stroke and leaves a white outline around each glyph.
            p.setStyle(Paint.Style.STROKE);
            p.setStrokeWidth(10);
            p.setColor(Color.WHITE);
            p.setTextSize(textSize);

            // ascent() is negative, so its negation is the distance from the top edge down to the
            // baseline. The bitmap is baseline plus descent tall and as wide as the measured text;
            // for example, a measured width of 57.3 gives round(57.8) = 58 pixels.
            float baseline = -p.ascent();
            Bitmap image = Bitmap.createBitmap(
                    Math.round(p.measureText(day) + 0.5f),
                    Math.round(baseline + p.descent() + 0.5f),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(image);
            canvas.drawText(day, 0, baseline, p);
            p.setStyle(Paint.Style.FILL);
            p.setStrokeWidth(0);
            p.setColor(dayColor);
            canvas.drawText(day, 0, baseline, p);

            rvs.setImageViewBitmap(R.id.id_widget_bloc_image, image);

            // FLAG_IMMUTABLE is only added from API 23, where the constant exists.
            // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent.
            int flag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
            // Request code 0 and an identical intent are used for every widget, so all instances
            // share one PendingIntent, and any tap refreshes them all.
            rvs.setOnClickPendingIntent(R.id.id_widget_bloc_image,
                    PendingIntent.getBroadcast(context, 0,
                            new Intent(context, AppWidgetLunar.class).setAction("jaltelix.app.vietcalendar.widget.action.REFRESH"),
                            flag));

            // The bottom container is cleared before the lunar and holiday rows are added, so it
            // ends up with exactly those two children, not whatever the layout inflated there.
            rvs.removeAllViews(R.id.id_widget_bloc_bottom);

            // Lunar
            RemoteViews bottomRvs = new RemoteViews(context.getPackageName(), R.layout.widget_bloc_lunar);
            String lunarDay = String.valueOf(calendar.lunarDate[0]);

            bottomRvs.setTextViewText(R.id.id_widget_bloc_lunar_dow,
                    calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, LunarCalendar.displayLocale));

            String leftLunarMonth = null;
            int leftLunarMonthIndex = calendar.lunarDate[1];
            // An index outside 0 to 12 leaves leftLunarMonth null, so that text view is set to
            // null instead of reading past MONTH_NAMES.
            if (leftLunarMonthIndex >= 0 && leftLunarMonthIndex <= 12)
                leftLunarMonth = CalendarConstants.MONTH_NAMES[leftLunarMonthIndex];
            bottomRvs.setTextViewText(R.id.id_widget_bloc_lunar_left_month, leftLunarMonth);
            bottomRvs.setTextViewText(R.id.id_widget_bloc_lunar_left_day, lunarDay);
            bottomRvs.setTextViewText(R.id.id_widget_bloc_lunar_left_year, calendar.getFieldText(Calendar.YEAR));

            bottomRvs.setTextViewText(R.id.id_widget_bloc_lunar_right_month, calendar.getFieldText(Calendar.MONTH));
            bottomRvs.setTextViewText(R.id.id_widget_bloc_lunar_right_day, calendar.getFieldText(Calendar.DATE));
            bottomRvs.setTextViewText(R.id.id_widget_bloc_lunar_right_hour, calendar.getFieldText(Calendar.HOUR_OF_DAY));
            bottomRvs.setTextViewText(R.id.id_widget_bloc_lunar_right_tiet,
                    calendar.getFieldText(99));

            int[] lunarDate = calendar.lunarDate;
            // The left lunar day turns red when HolidayLookup reports the lunar day and month as a
            // holiday, and is blue otherwise.
            bottomRvs.setTextColor(R.id.id_widget_bloc_lunar_left_day,
                    Color.parseColor(HolidayLookup.isHoliday(lunarDate[0], lunarDate[1], "AL")
                            ? "#ffff0000" : "#ff03B8E5"));
            rvs.addView(R.id.id_widget_bloc_bottom, bottomRvs);

            RemoteViews quotes = new RemoteViews(context.getPackageName(), R.layout.widget_bloc_quotes);
            String quotesStr = HolidayLookup.getHolidayName(calendar);
            // When there is no holiday name (null or empty), the text view is hidden with GONE,
            // but the row is still added to the container.
            if (!TextUtils.isEmpty(quotesStr)) {
                quotes.setTextViewText(R.id.id_widget_bloc_quotes, quotesStr);
                quotes.setTextColor(R.id.id_widget_bloc_quotes, Color.RED);
            } else {
                quotes.setViewVisibility(R.id.id_widget_bloc_quotes, View.GONE);
            }
            rvs.addView(R.id.id_widget_bloc_bottom, quotes);

            appWidgetManager.updateAppWidget(widgetId, rvs);
        }
    }

    /**
     * super.onReceive runs first so that AppWidgetProvider still dispatches the standard widget
     * broadcasts. The custom REFRESH action then re-reads every id registered for this provider
     * and redraws them all through onUpdate.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        if ("jaltelix.app.vietcalendar.widget.action.REFRESH".equals(intent.getAction())) {
            // refresh all your widgets
            AppWidgetManager mgr = AppWidgetManager.getInstance(context);
            ComponentName cn = new ComponentName(context, AppWidgetLunar.class);

            int[] ids = mgr.getAppWidgetIds(cn);

            onUpdate(context, AppWidgetManager.getInstance(context), ids);
        }
    }
}
