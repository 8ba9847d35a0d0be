/*
 * Hosts the general schedule screen: a ScheduleView whose items come from a ScheduleAdapter, which
 * is attached in onPostCreate and detached in onDestroy. Clicking an assignment opens its detail
 * screen. The item's options action opens the edit screen with the id held in the view's tag. Both
 * go through one shared launcher whose callback is swapped just before each launch. The today
 * action clears the view's selection, rebuilds the adapter's items and selects midnight of the
 * current day.
 */
package jaltelix.app.vietcalendar;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResult;

import jaltelix.lib.schedule.entity.AssignmentEntity;
import jaltelix.lib.schedule.view.ScheduleView;

import ads.BannerView;

import banner.AdProvider;
import banner.BannerHolder;

import app.instantapp.ArrayBinarySearch;

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

import java.util.Calendar;

import schedule.ScheduleAdapter;

import styling.MenuItemStyler;

import support.ResultLauncher;

import timeline.TimelineAdapter;

import app.calendar.ui.EventItemBinder;
import app.calendar.ui.EventListHolderFactory;
import app.calendar.ui.NavigationActivity;

import app.vietcalendar.util.CalendarUtils;

/**
 * This activity displays the general schedule screen.
 * */
public class ScheduleMainActivity extends NavigationActivity
        implements ScheduleView.OnScheduleAdapterItemListener {

    public final static int defaultViewMode = 0;

    /**
     * Created as a field, so it exists before any click handler runs. Its callback field is
     * reassigned on every launch, so whichever handler was set last receives the next result.
     */
    public final ResultLauncher<Intent, ActivityResult> activityLauncher =
            new ResultLauncher<>
                    (this, new StartActivityForResult());

    /* Contain items displayed within days in a specific period
    * */
    public ScheduleView scheduleView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.schedule_main_layout);
        setupToolbar(R.id.id_toolbar);
        selectNavigationItem(R.id.id_menu_nav_general_schedule);

        scheduleView = findViewById(R.id.id_schedule_view);
        scheduleView.setOnScheduleAdapterItemListener(this);

        BannerHolder banner =
                AdProvider.get(this).holder;
        // The fallback ad unit id is applied only when the provider has a banner with no id set,
        // so an id configured elsewhere is kept.
        if(banner != null){
            BannerView adView = banner.adView;
            if(adView != null
                    && TextUtils.isEmpty(adView.getAdUnitId())){
                adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            }
        }
    }

    @Override
    public void onItemClick(View view) {
        Object obj = view.getTag();
        // Tags of any other type are ignored, so views without an assignment attached open
        // nothing.
        if(obj instanceof AssignmentEntity){
            AssignmentEntity entity = (AssignmentEntity) obj;

            Intent intent = new Intent(this, ScheduleViewActivity.class);
            CalendarUtils.putAssignmentExtras(intent, entity);
            // The callback must be set before the launch, because the same launcher also serves
            // the edit screen with a different callback.
            activityLauncher.callback = new EventItemBinder(this);
            activityLauncher.launcher.launch(intent);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.id_menu_action_today) {
            // Drop the current selection, rebuild the items and jump back to today
            ScheduleView view = scheduleView;
            // The selection is reset even when no adapter is attached, but a new date is selected
            // only when one is.
            view.selectedPosition = -1;
            view.selectedTime = -1L;
            view.selectedItem = null;
            TimelineAdapter adapter = view.scheduleAdapter;
            if(adapter != null){
                // The count is read before clearing, so the removal notice covers the old items.
                // The insert notice then uses the count after the reload.
                int count = adapter.getItemCount();
                TimelineAdapter current = view.scheduleAdapter;
                current.refreshing = true;
                current.clearItems();
                view.scheduleAdapter.notifyItemRangeRemoved(0, count);
                view.scheduleAdapter.reloadItems();
                TimelineAdapter reloaded = view.scheduleAdapter;
                reloaded.notifyItemRangeInserted(0, reloaded.getItemCount());

                // Truncated to the start of the day; for example, 14:35:20.123 becomes
                // 00:00:00.000 of the same date.
                Calendar today = Calendar.getInstance();
                today.set(Calendar.HOUR_OF_DAY, 0);
                today.set(Calendar.MINUTE, 0);
                today.set(Calendar.SECOND, 0);
                today.set(Calendar.MILLISECOND, 0);
                view.setSelectedDate(today.getTimeInMillis());
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Opens the edit screen with the value held by the clicked view
     * */
    @Override
    public void onOptionsMenuItemClick(View view) {
        // Because a Long object is passed, putExtra resolves to the Serializable overload, so a
        // null id is stored rather than unboxed.
        Long id = ArrayBinarySearch.asLong(view.getTag());

        Intent intent = new Intent(this, ScheduleEditActivity.class);
        intent.putExtra("KEY.MS.SELECTED", id);
        activityLauncher.callback = new EventListHolderFactory(this);
        activityLauncher.launcher.launch(intent);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_schedule, menu);
        MenuItemStyler.applyStyle(this,
                menu.findItem(R.id.id_menu_action_today));

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ScheduleView view = scheduleView;
        // Detaching on destroy clears the adapter that onPostCreate attached.
        view.setAdapter(null);
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        ScheduleView view = scheduleView;
        // Attached here rather than in onCreate, after the view has been found and its listener
        // set.
        view.setAdapter(new ScheduleAdapter(this));
    }
}
