/*
 * Base activity that places whatever content view a subclass sets into a new DrawerLayout, beside
 * a navigation view the subclass builds. It also lets the subclass check its own menu item and
 * start other screens.
 */
package drawer;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Wraps every content view in a DrawerLayout whose start drawer is the view from
 * createNavigationView.
 */
public abstract class DrawerActivity extends AppCompatActivity {

    public DrawerLayout drawerLayout;
    public View navigationView;

    public abstract View createNavigationView(Context context);

    public abstract Menu getNavigationMenu(View contentView);

    @Override
    public void setContentView(int layoutResID) {
        // Inflated without a parent so the view goes through the View overload and is wrapped like
        // any other content.
        setContentView(getLayoutInflater().inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        drawerLayout = new DrawerLayout(this);
        // The content is added first and the navigation view second with START gravity, which
        // DrawerLayout treats as the slide-in drawer.
        drawerLayout.addView(view, new DrawerLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        navigationView = createNavigationView(this);
        drawerLayout.addView(navigationView, new DrawerLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, GravityCompat.START));
        super.setContentView(drawerLayout);
    }

    /** Checks the drawer item of this screen. */
    public void selectNavigationItem(int id) {
        // navigationView is assigned only in setContentView, so this must run after it.
        final MenuItem item = getNavigationMenu(navigationView).findItem(id);
        if (item != null)
            item.setChecked(true);
    }

    public void launchActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }
}
