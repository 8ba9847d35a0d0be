/*
 * Shows the system-events list. `onCreateView` inflates the layout. `onViewCreated` attaches a
 * holder factory and a binder, both owned by this fragment, and then posts the load task to the
 * main looper. Loading therefore starts only after view setup has returned.
 */
package app.calendar.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import jaltelix.app.vietcalendar.R;
import jaltelix.lib.component.events.view.EventListView;

public class EventsSystemFragment extends Fragment {
    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        EventListView listView = view.findViewById(R.id.id_events_list_view);
        listView.setViewHolder(new EventListHolderFactory(this));
        listView.setBinding(new EventItemBinder(this));
        new Handler(Looper.getMainLooper()).post(new EventLoadTask(this, listView));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.events_system_fragment, container, false);
    }
}
