package jaltelix.app.vietcalendar;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import ads.AdsManager;
import ads.BannerHolder;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import handlers.ActivityHolder;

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
        // The adapter has to be set before the mediator attaches. Otherwise the null-adapter check
        // below throws.
        pager.setAdapter(new TabPagerAdapter(this));

        String[] names = getResources().getStringArray(R.array.event_system_tab_layout_title);
        TabLayout tabs = findViewById(R.id.id_events_system_tabs);

        // Attach the tabs to the pager.
        TabLayoutMediator mediator = new TabLayoutMediator(tabs, pager, new ActivityHolder(names));
        // Attaching the same mediator twice is refused.
        if (mediator.attached) {
            throw new IllegalStateException("TabLayoutMediator is already attached");
        }
        if ((mediator.adapter = pager.getAdapter()) == null) {
            throw new IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter");
        }
        mediator.attached = true;
        TabLayoutMediator.TabLayoutOnPageChangeCallback pageChangeCallback =
                new TabLayoutMediator.TabLayoutOnPageChangeCallback(tabs);
        // A pager swipe moves the tab indicator, and selecting a tab moves the pager. Together
        // these keep both views in step.
        pager.e.a.add(pageChangeCallback);
        tabs.a(new TabLayoutMediator.ViewPagerOnTabSelectedListener(pager, true));
        TabLayoutMediator.PagerAdapterObserver adapterObserver = mediator.new PagerAdapterObserver();
        mediator.adapter.c_3.registerObserver(adapterObserver);
        mediator.a();
        // The tab position starts at the pager's current page, before any user input.
        tabs.setScrollPosition(pager.getCurrentItem(), 0.0F, true, true);
        tabs.a(new TabLayout.d_2() {
            @Override
            public final void c(TabLayout.f_2 tab) {
                pager.setCurrentItem(tab.d);
            }

            @Override
            public final void a() {
                // Nothing
            }

            @Override
            public final void b() {
                // Nothing
            }
        });

        BannerHolder adHolder = AdsManager.getInstance(this).banner;
        // A unit id is assigned only when the banner has none yet.
        if (adHolder != null && adHolder.adView != null
                && TextUtils.isEmpty(adHolder.adView.getAdUnitId())) {
            adHolder.adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        }
    }

    public static final class TabPagerAdapter extends FragmentStateAdapter {
        public static final String[] calendarTypes = {"DL", "AL"};

        public TabPagerAdapter(FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @Override
        public final int c() {
            // There is one page per entry in calendarTypes.
            return 2;
        }
    }
}
