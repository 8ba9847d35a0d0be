/*
 * Lists holidays year by year in a HolidayRecyclerView, with one card per year, reached through a
 * TableNameResolver whose view field is cast back wherever it is used. HolidayAdapter is attached
 * in onPostCreate and detached in onDestroy. It loads a year's holidays by posting a
 * HolidayLoadTask to a Handler. Each HolidayCardHolder turns a year group into table rows with
 * solar date, weekday, name and lunar date. The today action drops every loaded year, rebuilds the
 * items and selects a year chosen from the current date, with the cutoff just after 2 September.
 */
package jaltelix.app.vietcalendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import jaltelix.lib.component.holiday.view.HolidayRecyclerView;
import jaltelix.lib.component.holiday.view.HolidayTableLayout;

import ads.BannerView;

import banner.AdProvider;
import banner.BannerHolder;

import compat.TableNameResolver;

import holiday.HolidayBaseAdapter;
import holiday.HolidayGroup;

import holiday.HolidayEntry;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import app.calendar.locale.LocaleConstants;

import app.calendar.ui.HolidayDateComparator;
import app.calendar.ui.HolidayLoadTask;
import app.calendar.ui.NavigationActivity;

import app.vietcalendar.util.CalendarUtils;

/**
 * This activity shows the holidays of each year together with
 * their solar and lunar dates.
 * */
public class VnHolidayActivity extends NavigationActivity {

    /** Display holiday view*/
    public TableNameResolver holidayViewHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.holiday_main_activity);
        setupToolbar(R.id.id_toolbar);

        selectNavigationItem(R.id.id_menu_nav_event_holiday);

        HolidayRecyclerView holidayTableLayout = findViewById(R.id.id_holiday_view);
        // The helper keeps the view; onPostCreate, onDestroy and the today action all read it back
        // through its view field.
        holidayViewHelper = new TableNameResolver(holidayTableLayout);

        BannerHolder banner =
                AdProvider.get(this).holder;
        // Only an empty ad unit id is replaced, so any id already configured is left as is.
        if(banner != null){
            BannerView adView = banner.adView;
            if(adView != null
                    && TextUtils.isEmpty(adView.getAdUnitId())){
                adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            }
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_holiday, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.id_menu_action_today) {
            HolidayRecyclerView holidayTableLayout =
                    (HolidayRecyclerView) holidayViewHelper.view;
            // The selection is reset even when no adapter is attached; the year below is selected
            // only when one is.
            holidayTableLayout.selectedIndex = -1;
            holidayTableLayout.selectedYear = -1;
            holidayTableLayout.selectedItem = null;
            HolidayBaseAdapter adapter = holidayTableLayout.holidayAdapter;
            if(adapter != null){
                // The item count is taken before the groups are emptied and reloaded, so the
                // removal notice covers what was shown.
                int cnt = adapter.getItemCount();
                HolidayBaseAdapter ad_ = holidayTableLayout.holidayAdapter;
                ad_.refreshing = true;
                // Drop the loaded holidays of every year
                for(HolidayGroup group
                        : ad_.groups){
                    // A null holidays list marks the year as unloaded; binding it shows an empty
                    // table until its holidays are set again.
                    if (group.holidays != null) {
                        group.holidays = null;
                    }
                }

                int size = ad_.groups.size();
                // The change notice spans the group count, which can differ from the item count
                // held in cnt.
                ad_.notifyItemRangeChanged(0, size, null);
                holidayTableLayout.holidayAdapter.notifyItemRangeRemoved(0, cnt);
                int pos = 0;
                // Reloaded items are announced from pos 0 with the count taken after the reload.
                holidayTableLayout.holidayAdapter.reloadItems();
                HolidayBaseAdapter reloaded = holidayTableLayout.holidayAdapter;
                reloaded.notifyItemRangeInserted(pos, reloaded.getItemCount());

                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                // Calendar.MONTH is 0-based, so currentMonth 7 is the eighth month. Days after
                // 2 September jump ahead. For example, thisMonth 8 and thisDate 15 or thisMonth 9
                // and thisDate 2 select year + 1, while thisMonth 8 and thisDate 2 keep year. Any
                // day with thisMonth 7 keeps year.
                int thisMonth = calendar.get(Calendar.MONTH);
                int thisDate = calendar.get(Calendar.DATE);
                int currentMonth = 7;

                int topDate = 2;
                // Since && binds tighter than ||, this reads (thisMonth > 8) || (thisMonth > 7 &&
                // thisDate > 2): from October on, or in September after its 2nd, the next year is
                // selected.
                int targetYear = thisMonth > currentMonth + 1
                        || thisMonth > currentMonth && thisDate > topDate ? year + 1 : year;
                holidayTableLayout.setSelectedAt(targetYear);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        TableNameResolver viewHelper = holidayViewHelper;
        HolidayAdapter holidayAdapter =
                new HolidayAdapter(this);
        HolidayRecyclerView holidayView =
                (HolidayRecyclerView) viewHelper.view;
        holidayView.setAdapter(holidayAdapter);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        HolidayRecyclerView holidayTableLayout =
                (HolidayRecyclerView) holidayViewHelper.view;
        // Detaching on destroy clears the adapter that onPostCreate attached.
        holidayTableLayout.setAdapter(null);
    }

    /**
     * Supplies this screen's card layout and load strategy to HolidayBaseAdapter: every view type
     * gets a HolidayCardHolder, and year loads are deferred through the handler.
     */
    public final static class HolidayAdapter extends HolidayBaseAdapter {

        public final LayoutInflater inflater;

        public final HolidayDateComparator dateComparator =
                new HolidayDateComparator();

        /**
         * A Handler built with no Looper uses the thread that creates it. The adapter is built in
         * onPostCreate on the main thread, so load tasks run there later.
         */
        public final Handler handler = new Handler();

        public HolidayAdapter(Context context) {
            super(context);

            inflater = LayoutInflater.from(context);
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder
                (ViewGroup parent, int viewType) {

            // The parent is cast to RecyclerView and viewType is ignored, so every item uses the
            // card holder.
            return this.createCardViewHolder((RecyclerView) parent);
        }

        @Override
        public final void loadYear(int year) {
            // Posting defers the load to a later turn of the message loop instead of running it
            // inside the caller.
            handler.post
                    (new HolidayLoadTask(this, year));
        }

        @Override
        public final HolidayBaseAdapter.YearHolder createCardViewHolder
                (RecyclerView parent) {
            // Inflated with attachToRoot false because the RecyclerView attaches item views
            // itself.
            View view = inflater.inflate(R.layout.holiday_card_view, parent, false);
            return new HolidayCardHolder(view);
        }

        public final static class HolidayCardHolder extends HolidayBaseAdapter.YearHolder {

            /**
             * Rebuilds the card's table from scratch on each bind, since holders are reused across
             * years.
             */
            @Override
            public final void bindYear(HolidayGroup group) {
                HolidayTableLayout holidayTable =
                        itemView.findViewById(R.id.id_holiday_card_view);
                // A layout without the table view leaves the card unchanged.
                if(holidayTable == null){
                    return;
                }
                holidayTable.setTitleYear(group.year);
                List<HolidayEntry> list = group.holidays;
                // Empty or unloaded years still clear the table, so a reused card shows no rows
                // from another year. The title year has already been set.
                if(list == null || list.isEmpty()){
                    holidayTable.tableLayout.removeAllViews();
                    return;
                }
                Context context = holidayTable.getContext();
                holidayTable.tableLayout.removeAllViews();

                TableRow last = null;

                // Each non-null entry adds two rows: date with name, then weekday with lunar date.
                // Every entry, null or not, adds a divider row.
                for(HolidayEntry holiday
                        : list){
                    if(holiday != null){

                        // Column 1: solar date and weekday of the holiday
                        TextView labelView = new TextView(context);
                        // First-column cells get no leading gap while second-column cells use the
                        // table's gap. Both first-column cells take the label width as their
                        // minimum.
                        labelView.setLayoutParams(HolidayTableLayout.createCellParams(0));
                        labelView.setMinimumWidth(holidayTable.labelWidth);
                        labelView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                        labelView.setGravity(Gravity.END);
                        labelView.setTextColor(Color.RED);

                        TextView holidayInfo = new TextView(context);
                        holidayInfo.setLayoutParams(HolidayTableLayout.createCellParams(0));
                        holidayInfo.setMinimumWidth(holidayTable.labelWidth);
                        holidayInfo.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
                        holidayInfo.setGravity(Gravity.END);
                        holidayInfo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        holidayInfo.setTextColor(0xFF5B6268);

                        // Entry months are 1-based while Calendar months are 0-based; for example,
                        // month 9 and day 2 become index 8 and format as 02-09 with the year.
                        Calendar calendar = new GregorianCalendar
                                (holiday.year, holiday.month - 1, holiday.day);
                        SimpleDateFormat sdf = new SimpleDateFormat
                                ("dd-MM-yyyy", LocaleConstants.VIETNAM_LOCALE);
                        labelView.setText(sdf.format(calendar.getTime()));
                        // Both formatters use the same LocaleConstants locale, so the weekday name
                        // follows that locale.
                        SimpleDateFormat weekdayFormat = new SimpleDateFormat
                                ("EEEE", LocaleConstants.VIETNAM_LOCALE);
                        holidayInfo.setText(weekdayFormat.format(calendar.getTime()));

                        // Column 2: name and lunar date of the holiday
                        TextView holidayNameView = new TextView(context);
                        holidayNameView.setLayoutParams(HolidayTableLayout.createCellParams(holidayTable.gap));
                        holidayNameView.setTypeface(Typeface.DEFAULT);
                        holidayNameView.setTextColor(0xFF5B6268);
                        holidayNameView.setText(holiday.name);

                        TextView aLunarView = new TextView(context);
                        aLunarView.setLayoutParams(HolidayTableLayout.createCellParams(holidayTable.gap));
                        aLunarView.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
                        aLunarView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        aLunarView.setTextColor(0xFF5B6268);

                        String lunarText;
                        // The first day of the first lunar month gets fixed text in place of a
                        // date. Other days are padded to two digits; for example, lunar day 5 of
                        // month 8 gives 05/08 AL, and day 15 of month 12 gives 15/12 AL.
                        if(holiday.lunarMonth == 1 && holiday.lunarDay == 1){
                            lunarText = "3 ng\u00e0y (T\u1eeb ng\u00e0y 01/01 \u0111\u1ebfn ng\u00e0y 03/01 AL)";
                        } else {
                            StringBuilder sb = new StringBuilder();
                            sb.append(holiday.lunarDay > 9 ? String.valueOf(holiday.lunarDay) : "0" + holiday.lunarDay)
                                    .append("/")
                                    .append(holiday.lunarMonth > 9 ? String.valueOf(holiday.lunarMonth) : "0" + holiday.lunarMonth)
                                    .append(" AL");
                            lunarText = sb.toString();
                        }

                        aLunarView.setText(lunarText);

                        TableRow rowOne = new TableRow(context);
                        holidayTable.setTableLayoutParams(rowOne);
                        rowOne.addView(labelView);
                        rowOne.addView(holidayNameView);

                        TableRow rowTwo = new TableRow(context);
                        holidayTable.setTableLayoutParams(rowTwo);
                        rowTwo.addView(holidayInfo);
                        rowTwo.addView(aLunarView);

                        // rowOne is added before rowTwo, so the date and name sit above the
                        // weekday and lunar date.
                        holidayTable.tableLayout.addView(rowOne);
                        holidayTable.tableLayout.addView(rowTwo);
                    }

                    // Divider row after each holiday; the last one is hidden below
                    TableRow row = new TableRow(context);
                    holidayTable.setTableLayoutParams(row);

                    // 3dp converted to pixels sets the divider's top and bottom margins; the
                    // divider itself is 1dp tall.
                    int pixel = (int) CalendarUtils.dpToPx(context, 3);

                    TableRow.LayoutParams lpDiv = new TableRow.LayoutParams
                            (TableRow.LayoutParams.MATCH_PARENT,
                                    (int) CalendarUtils.dpToPx(context, 1));
                    lpDiv.setMargins(0, pixel, 0, pixel);
                    // Spanning two columns makes the divider run under both cells of the holiday
                    // rows.
                    lpDiv.span = 2;
                    View divider = new View(context);
                    divider.setLayoutParams(lpDiv);
                    // An alpha of 22 out of 255 gives a faint black line.
                    divider.setBackgroundColor(Color.argb(22, 0, 0, 0));

                    row.addView(divider);
                    holidayTable.tableLayout.addView(row);

                    // Tracks the latest divider, so only the final one is hidden after the loop.
                    last = row;
                }

                // Hiding the final divider leaves no line under the last holiday; last is null
                // only when the loop added no row.
                if(last != null){
                    last.setVisibility(View.GONE);
                }
            }

            public HolidayCardHolder(View itemView) {
                super(itemView);
            }

        }

    }

}
