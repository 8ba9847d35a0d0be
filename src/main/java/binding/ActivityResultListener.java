package binding;

import androidx.recyclerview.widget.RecyclerView;

import jaltelix.lib.component.events.view.EventListView;

/**
 * EventListView's view-holder factory: makes one event card holder for the list.
 */
public interface ActivityResultListener<H extends EventListView.EventViewHolder> {

    H createViewHolder(RecyclerView parent);
}
