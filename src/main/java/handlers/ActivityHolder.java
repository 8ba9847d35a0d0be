package handlers;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import jaltelix.lib.calendar.widget.CalendarView;

/**
 * Holds one object: the month view's activity, whose events CalendarView reloads, or the tab
 * titles (a String[]) that name the tabs of a TabLayoutMediator.
 */
public final class ActivityHolder implements CalendarView.CalendarChangeListener,
        TabLayoutMediator.TabConfigurationStrategy {

    public final Object activity;

    public ActivityHolder(Object activity) {
        this.activity = activity;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        tab.setText(((String[]) activity)[position]);
    }
}
