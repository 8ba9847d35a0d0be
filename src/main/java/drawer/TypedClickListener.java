package drawer;

import android.view.View;

import androidx.core.view.GravityCompat;

/**
 * One click listener for several cases: 0 = the toolbar's navigation button opens the drawer,
 * 1 = an event row's option button (EventsPersonalActivity).
 */
public final class TypedClickListener implements View.OnClickListener {

    public final int type;
    public final DrawerActivity activity;

    public TypedClickListener(int type, DrawerActivity activity) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                activity.drawerLayout.openDrawer(GravityCompat.START);
                break;
            case 1:
                // The row's tag is its event (EventAdapterView.setTag); the menu edits or deletes it.
                final android.widget.PopupMenu popup = new android.widget.PopupMenu(activity, view);
                popup.inflate(jaltelix.app.vietcalendar.R.menu.menu_events_personal);
                popup.setOnMenuItemClickListener(new app.calendar.ui.EventMenuClickListener(
                        (jaltelix.app.vietcalendar.EventsPersonalActivity) activity, (eventdata.EventValues) view.getTag()));
                popup.show();
                break;
        }
    }
}
