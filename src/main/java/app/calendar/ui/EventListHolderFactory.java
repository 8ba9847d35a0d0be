/*
 * Builds view holders for the system-events list. Each row hides time, location and the option
 * menu, and shows the full description without clipping. It also handles an activity result the
 * same way EventItemBinder does: an OK result reloads the schedule's card holder. The owner must
 * be an EventsSystemFragment for `createViewHolder` and a ScheduleMainActivity for
 * `onActivityResult`.
 */
package app.calendar.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import jaltelix.app.vietcalendar.R;
import jaltelix.app.vietcalendar.ScheduleMainActivity;
import jaltelix.lib.component.events.view.EventAdapterView;
import jaltelix.lib.component.events.view.EventListView;
import list.ListController.ListListener;
import binding.ActivityResultListener;
import assignment.AssignmentCardHolder;

public final class EventListHolderFactory implements ActivityResultListener, ListListener {
    public final Object owner;

    @Override
    public final void onActivityResult(Object result) {
        ScheduleMainActivity activity = (ScheduleMainActivity) owner;
        int defaultViewMode = ScheduleMainActivity.defaultViewMode;
        activity.getClass();
        // -1 is Activity.RESULT_OK
        if (((ActivityResult) result).getResultCode() == -1) {
            AssignmentCardHolder cardHolder = activity.scheduleView.cardHolder;
            if (cardHolder != null) {
                cardHolder.reload();
            }
        }
    }

    @Override
    public final EventListView.EventViewHolder createViewHolder(RecyclerView recyclerView) {
        Fragment fragment = (EventsSystemFragment) owner;
        int defaultIndex = EventsSystemFragment.DEFAULT_INDEX;
        // attachToRoot is false because RecyclerView attaches the returned holder's view itself.
        View viewInflate = LayoutInflater.from(fragment.getContext()).inflate(R.layout.events_element_cardview, recyclerView, false);
        EventListView.EventViewHolder eventViewHolder = new EventListView.EventViewHolder(viewInflate);
        EventAdapterView eventAdapterView = (EventAdapterView) viewInflate.findViewById(R.id.id_events_element_view);
        eventViewHolder.eventView = eventAdapterView;
        eventAdapterView.setOptionMenuVisibility(false);
        eventAdapterView.setTimeVisibility(false);
        eventAdapterView.setLocationVisibility(false);
        // The description text is expected at child index 1 of the row. getChildAt returns null
        // when the row has fewer children, and that case is skipped.
        TextView textViewCategory = (TextView) eventAdapterView.detailsTable.descriptionRow.getChildAt(1);
        if (textViewCategory != null) {
            // Removing ellipsizing and the line limit lets long descriptions wrap in full.
            textViewCategory.setEllipsize(null);
            textViewCategory.setMaxLines(Integer.MAX_VALUE);
        }
        eventAdapterView.setTitleTextAppearance(android.R.style.TextAppearance);
        return eventViewHolder;
    }

    public EventListHolderFactory(Object owner) {
        this.owner = owner;
    }
}
