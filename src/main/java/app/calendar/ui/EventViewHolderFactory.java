/*
 * Builds RecyclerView holders for event lists from a single card layout, set up per screen by the
 * type code. Type 0 builds holders for the month screen and any other value builds them for the
 * personal-events screen. Each holder's inner event view gets a click listener bound to its
 * activity. Only the personal variant shows the options menu, sets a day text color and wires a
 * menu listener. The activity passed in must be the class its type expects, or the cast throws
 * ClassCastException.
 */
package app.calendar.ui;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import jaltelix.app.vietcalendar.CalendarMonthActivity;
import jaltelix.app.vietcalendar.EventsPersonalActivity;
import jaltelix.app.vietcalendar.R;
import jaltelix.lib.component.events.view.EventAdapterView;
import jaltelix.lib.component.events.view.EventListView;

import drawer.TypedClickListener;

import binding.ActivityResultListener;

public final class EventViewHolderFactory implements ActivityResultListener {

    /**
     * 0 selects the month-screen holder; every other value selects the personal-events holder.
     */
    public final int type;
    public final NavigationActivity activity;

    public EventViewHolderFactory(NavigationActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final EventListView.EventViewHolder createViewHolder(final RecyclerView parent) {
        switch (type) {
            case 0: {
                final CalendarMonthActivity monthActivity = (CalendarMonthActivity) activity;
                int DEFAULT_VALUE3 = CalendarMonthActivity.DEFAULT_VALUE3;
                monthActivity.getClass();
                // Passing attachToRoot false lets the RecyclerView attach the item itself, while
                // the layout params still come from parent.
                final View itemView = LayoutInflater.from(monthActivity).inflate(R.layout.events_element_cardview, parent, false);
                final EventListView.EventViewHolder holder = new EventListView.EventViewHolder(itemView);
                final EventAdapterView eventView = (EventAdapterView) itemView.findViewById(R.id.id_events_element_view);
                // The holder keeps the inner view found by id, so later binding and listeners act
                // on that view, not on the card root.
                holder.eventView = eventView;
                eventView.setTitleTextAppearance(android.R.style.TextAppearance);
                eventView.setOptionMenuVisibility(false);
                final ViewClickListener clickListener = new ViewClickListener(0, monthActivity);
                // Clicks go to ViewClickListener type 0, which opens the tapped event using the
                // Editor stored in the view's tag.
                holder.eventView.setOnClickListener(clickListener);
                return holder;
            }
            default: {
                final EventsPersonalActivity personalActivity = (EventsPersonalActivity) activity;
                int DEFAULT_VALUE4 = EventsPersonalActivity.DEFAULT_VALUE4;
                personalActivity.getClass();
                final View itemView = LayoutInflater.from(personalActivity).inflate(R.layout.events_element_cardview, parent, false);
                final EventListView.EventViewHolder holder = new EventListView.EventViewHolder(itemView);
                final EventAdapterView eventView = (EventAdapterView) itemView.findViewById(R.id.id_events_element_view);
                holder.eventView = eventView;
                eventView.setOptionMenuVisibility(true);
                eventView.setDayTextColor(0xFF00B0FF);
                final PersonalEventClickListener clickListener = new PersonalEventClickListener(personalActivity);
                holder.eventView.setOnClickListener(clickListener);
                // Type 1 routes option-menu clicks to the personal-events activity, apart from the
                // row click listener above.
                final TypedClickListener menuListener = new TypedClickListener(1, personalActivity);
                holder.eventView.setOptionMenuOnClickListener(menuListener);
                return holder;
            }
        }
    }
}
