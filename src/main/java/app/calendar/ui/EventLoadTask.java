/*
 * Loads the system events whose type is named in the fragment's arguments from the "esys.mbd"
 * store, and replaces the list's items with them.
 */
package app.calendar.ui;

import android.content.Context;
import android.os.BaseBundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

import jaltelix.lib.component.events.view.EventListView;
import jaltelix.lib.mdb.MbdFactory;
import schema.SystemEventSchema;

public final class EventLoadTask implements Runnable {
    public final EventsSystemFragment fragment;
    public final EventListView listView;

    @Override
    public final void run() {
        Fragment fragment = this.fragment;
        EventListView listView = this.listView;
        int defaultIndex = EventsSystemFragment.DEFAULT_INDEX;
        fragment.getClass();
        try {
            BaseBundle bundle = fragment.getArguments();
            // Without arguments the list is left unchanged.
            if (bundle != null) {
                String eventType = bundle.getString("ARG.EVENT.TYPE");
                Context context = fragment.getContext();
                listView.replaceItems(MbdFactory.getFactory(context, "esys.mbd", SystemEventSchema.schema).selectAll(eventType));
            }
        } catch (Exception exception) {
            Log.e("ERROR", exception.getMessage(), exception);
        }
    }

    public EventLoadTask(EventsSystemFragment fragment, EventListView listView) {
        this.fragment = fragment;
        this.listView = listView;
    }
}
