/*
 * Turns on the action bar's Up arrow and registers itself as a menu provider, so Up finishes the
 * activity; it adds no menu items of its own. When the activity has no action bar, only the menu
 * handling is installed.
 */
package support;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.MenuProvider;

/**
 * Sets up a schedule screen's action bar (theme AppTheme.ActionBar): Up is shown and closes the
 * screen.
 */
public class ViewInitializer implements MenuProvider {
    public final AppCompatActivity activity;

    public ViewInitializer(AppCompatActivity activity) {
        this.activity = activity;
    }

    public final void init() {
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        activity.addMenuProvider(this);
    }

    @Override
    public void onCreateMenu(Menu menu, MenuInflater menuInflater) {
    }

    @Override
    public boolean onMenuItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            activity.finish();
            return true;
        }
        // Returning false leaves every other item to the activity or to other providers.
        return false;
    }
}
