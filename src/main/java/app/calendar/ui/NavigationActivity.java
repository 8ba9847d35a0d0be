/*
 * Base for the drawer screens. It builds the navigation drawer, ties the toolbar's home button to
 * the drawer, maps drawer item ids to the activity to launch, and drives the process-wide banner
 * in BannerContainer.instance from lifecycle callbacks. Each banner access locks on the
 * BannerContainer class and checks the instance and its loader for null, because any screen's
 * onDestroy clears the instance. onStart and onRestart post the loader, onPause and onResume pause
 * and resume its ad view, and onDestroy destroys the view. onCreate builds the shared
 * AppPreferences on first use.
 */
package app.calendar.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.navigation.NavigationView;

import ads.BannerView;

import jaltelix.app.vietcalendar.CalendarBlocActivity;
import jaltelix.app.vietcalendar.CalendarMonthActivity;
import jaltelix.app.vietcalendar.EventsPersonalActivity;
import jaltelix.app.vietcalendar.EventsSystemActivity;
import jaltelix.app.vietcalendar.R;
import jaltelix.app.vietcalendar.ScheduleMainActivity;
import jaltelix.app.vietcalendar.SettingsActivity;
import jaltelix.app.vietcalendar.VnHolidayActivity;

import banner.BannerContainer;
import banner.BannerLoader;

import drawer.DrawerActivity;
import drawer.TypedClickListener;

import listeners.NavigationSelectionListener;

public abstract class NavigationActivity extends DrawerActivity {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final NavigationView createNavigationView(final Context context) {
        final NavigationView navigationView = new NavigationView(context);
        navigationView.setFitsSystemWindows(true);
        navigationView.setNavigationItemSelectedListener(new NavigationSelectionListener(this));
        navigationView.inflateHeaderView(R.layout.nav_header);
        // getChildAt(0) needs the view to already hold a child; this keeps only that child's
        // bottom padding and zeroes the other three sides.
        final View menuView = navigationView.getChildAt(0);
        menuView.setPadding(0, 0, 0, menuView.getPaddingBottom());
        navigationView.inflateMenu(R.menu.menu_navigator);

        return navigationView;
    }

    @Override
    public final Menu getNavigationMenu(final View contentView) {
        // contentView must be the NavigationView from createNavigationView; any other view throws
        // ClassCastException.
        final NavigationView navigationView = (NavigationView) contentView;
        return navigationView.getMenu();
    }

    public final Toolbar setupToolbar(final int toolbarId) {
        // An unknown id gives a null toolbar; setSupportActionBar and the toggle still run, and
        // only the navigation click listener is skipped.
        final Toolbar toolbar = (Toolbar) this.findViewById(toolbarId);
        setSupportActionBar(toolbar);

        // drawerLayout is inherited and must be non-null here, since addDrawerListener is called
        // on it just below.
        final ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        // Set after the toggle, which puts its own listener on the toolbar.
        if (toolbar != null)
            toolbar.setNavigationOnClickListener(new TypedClickListener(0, this));

        drawerLayout.addDrawerListener(toggle);

        // Brings the new toggle in line with the drawer's current state.
        toggle.syncState();

        return toolbar;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only the first screen created reads the preferences; later screens reuse that instance
        // even if the preferences have changed since.
        if (AppPreferences.instance == null)
            AppPreferences.instance = new AppPreferences(this);
    }

    @Override
    public void onDestroy() {
        final BannerContainer worker = BannerContainer.instance;
        // Destroys the ad view and clears the container for the whole process. After this, banner
        // calls in any screen find null and do nothing until the instance is set again.
        synchronized (BannerContainer.class) {
            final BannerContainer container = BannerContainer.instance;
            if (container != null) {
                final BannerLoader config = container.loader;
                if (config != null) {
                    final BannerView adView = config.adView;
                    if (adView != null)
                        adView.destroy();
                }
            }
            BannerContainer.instance = null;
        }

        super.onDestroy();
    }

    @Override
    public final void onPause() {
        final BannerContainer worker = BannerContainer.instance;
        synchronized (BannerContainer.class) {
            if (BannerContainer.instance != null && BannerContainer.instance.loader != null) {
                final BannerLoader config = BannerContainer.instance.loader;
                if (config.adView != null)
                    config.adView.pause();
            }
        }

        super.onPause();
    }

    @Override
    public final void onRestart() {
        super.onRestart();

        final BannerContainer worker = BannerContainer.instance;
        synchronized (BannerContainer.class) {
            // Android calls onStart right after onRestart, so coming back from the stopped state
            // posts the loader here and again in onStart.
            if (BannerContainer.instance != null && BannerContainer.instance.loader != null)
                BannerContainer.instance.post(BannerContainer.instance.loader);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        final BannerContainer worker = BannerContainer.instance;
        synchronized (BannerContainer.class) {
            // Resume and pause act only on an existing ad view; a loader that holds no view yet is
            // left alone.
            if (BannerContainer.instance != null && BannerContainer.instance.loader != null) {
                final BannerLoader config = BannerContainer.instance.loader;
                if (config.adView != null)
                    config.adView.resume();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        final BannerContainer worker = BannerContainer.instance;
        synchronized (BannerContainer.class) {
            if (BannerContainer.instance != null && BannerContainer.instance.loader != null) {
                final BannerContainer worker2 = BannerContainer.instance;
                worker2.post(worker2.loader);
            }
        }
    }

    /**
     * Resolves the target activity from the item id. The new-app item opens a store page itself,
     * and an unknown id returns without doing anything.
     */
    public final void handleNavigationItem(final MenuItem item) {
        final int id = item.getItemId();
        final Class<?> cls;
        if (id == R.id.id_menu_nav_general_calendar_day)
            cls = CalendarBlocActivity.class;
        else if (id == R.id.id_menu_nav_general_calendar_month)
            cls = CalendarMonthActivity.class;
        else if (id == R.id.id_menu_nav_general_schedule)
            cls = ScheduleMainActivity.class;
        else {
            if (id == R.id.id_menu_nav_event_holiday) {
                cls = VnHolidayActivity.class;

            } else if (id == R.id.id_menu_nav_event_per)
                cls = EventsPersonalActivity.class;
            else if (id == R.id.id_menu_nav_event_sys)
                cls = EventsSystemActivity.class;
            else if (id == R.id.id_menu_nav_app_new) {
                try {
                    // The intent is bound to one store package; if that app is not installed,
                    // startActivity throws ActivityNotFoundException and a short toast is shown
                    // instead.
                    final Intent playStore = new Intent(Intent.ACTION_VIEW);
                    playStore.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.calendar"));
                    playStore.setPackage("com.android.vending");
                    startActivity(playStore);

                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(this, "Không tìm thấy ứng dụng mới.", Toast.LENGTH_SHORT).show();
                }

                // Returns early so the launchActivity call below is skipped for this item.
                return;

            } else if (id == R.id.id_menu_nav_settings) {
                cls = SettingsActivity.class;

            } else return;
        }

        // Only the branches that assign cls reach this inherited launch call.
        launchActivity(cls);
    }
}
