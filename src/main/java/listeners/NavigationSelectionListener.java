package listeners;

import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;

import com.google.android.material.navigation.NavigationView;

import app.calendar.ui.NavigationActivity;

/**
 * Closes the drawer, then lets the activity open the chosen screen. The checked item stays the
 * current screen's (selectNavigationItem).
 */
public final class NavigationSelectionListener implements NavigationView.OnNavigationItemSelectedListener {

    public final NavigationActivity activity;

    public NavigationSelectionListener(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onNavigationItemSelected(@NonNull MenuItem item) {
        activity.drawerLayout.closeDrawer(GravityCompat.START);
        activity.handleNavigationItem(item);
        return false;
    }
}
