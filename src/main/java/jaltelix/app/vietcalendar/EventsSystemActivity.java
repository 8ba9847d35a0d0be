/*
 * Shows system events in two tabs backed by a ViewPager2. TabPagerAdapter creates one
 * EventsSystemFragment per page and passes it the calendar type code for that position.
 * TabLayoutMediator links the tabs to the pager and takes its titles from ActivityHolder built
 * over the string array, and an extra listener also moves the pager when a tab is selected. The ad
 * view is given a unit id only when it has none.
 */
package jaltelix.app.vietcalendar;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import banner.AdProvider;
import banner.BannerHolder;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import handlers.ActivityHolder;

import app.calendar.ui.EventsSystemFragment;
import app.calendar.ui.NavigationActivity;

public class EventsSystemActivity extends NavigationActivity {

    public static final int DEFAULT_VALUE5 = 0;

    public ViewPager2 pager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.events_system_activity);
        setupToolbar(R.id.id_toolbar);
        selectNavigationItem(R.id.id_menu_nav_event_sys);

        pager = findViewById(R.id.id_events_system_pager);
        // The adapter has to be set before the mediator attaches. Otherwise attach() throws.
        pager.setAdapter(new TabPagerAdapter(this));

        // These supply the tab titles through ActivityHolder, so the array needs an entry for each
        // of the adapter's 2 positions.
        String[] names = getResources().getStringArray(R.array.event_system_tab_layout_title);
        TabLayout tabs = findViewById(R.id.id_events_system_tabs);

        // Attach the tabs to the pager.
        new TabLayoutMediator(tabs, pager, new ActivityHolder(names)).attach();
        // Selecting a tab also sets the pager's current item to that tab's position. Unselect and
        // reselect do nothing.
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public final void onTabSelected(TabLayout.Tab tab) {
                pager.setCurrentItem(tab.getPosition());
            }

            @Override
            public final void onTabUnselected(TabLayout.Tab tab) {
                // Nothing
            }

            @Override
            public final void onTabReselected(TabLayout.Tab tab) {
                // Nothing
            }
        });

        // The unit id is set only when the ad view exists and has no id yet, so an id already
        // present is left as it is.
        BannerHolder adHolder = AdProvider.get(this).holder;
        if (adHolder != null && adHolder.adView != null
                && TextUtils.isEmpty(adHolder.adView.getAdUnitId())) {
            adHolder.adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        }
    }

    public static final class TabPagerAdapter extends FragmentStateAdapter {
        /**
         * Position 0 maps to "DL" and position 1 to "AL". The array length must match
         * getItemCount.
         */
        public static final String[] calendarTypes = {"DL", "AL"};

        public TabPagerAdapter(FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @Override
        public final int getItemCount() {
            // Fixed at 2 to match calendarTypes; a larger count would index past the array in
            // createFragment.
            return 2;
        }

        /**
         * Called by ViewPager2 whenever a page is needed. The type is passed through fragment
         * arguments, which the fragment framework keeps across recreation.
         */
        @Override
        public final Fragment createFragment(int position) {
            // Each page lists the system events of its calendar type.
            EventsSystemFragment fragment = new EventsSystemFragment();
            Bundle args = new Bundle();
            args.putString("ARG.EVENT.TYPE", calendarTypes[position]);
            fragment.setArguments(args);
            return fragment;
        }
    }
}
