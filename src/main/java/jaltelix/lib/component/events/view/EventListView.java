/*
 * A vertical RecyclerView list of EventAdapterView cards backed by Editor items. setViewHolder
 * must be called first, because it creates the adapter. Until then setBinding and replaceItems do
 * nothing. Holders come from the supplied factory. Each bind either goes to the custom binding or
 * fills the card from the item's fields in the default way.
 */
package jaltelix.lib.component.events.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import jaltelix.lib.Editor;

import binding.ActivityResultListener;
import binding.EditorListener;

import java.util.ArrayList;
import java.util.List;

public class EventListView extends RecyclerView {

    public EventAdapter adapter;

    /* ---------------- CONSTRUCTORS ---------------- */

    public EventListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        // The item animator is removed, so the range notifications in replaceItems apply without
        // animation.
        super.setHasFixedSize(true);
        super.setLayoutManager(new FixedLayoutManager(context));

        setItemAnimator(null);
    }

    /* ---------------- FUNCTIONS ---------------- */

    public final <E extends Editor> void replaceItems(List<E> newItems) {
        if (this.adapter == null) return;

        final int oldSize = this.adapter.items.size();
        this.adapter.items.clear();
        // Zero-length range notifications are skipped, so an empty-to-empty replace sends nothing.
        if (oldSize > 0) {
            this.adapter.notifyItemRangeRemoved(0, oldSize);
        }

        final int newSize = newItems == null ? 0 : newItems.size();
        if (newSize > 0) {
            this.adapter.items.addAll(newItems);
            this.adapter.notifyItemRangeInserted(0, newSize);
        }
    }

    /**
     * Must follow setViewHolder; until the adapter exists the binding is dropped.
     */
    public void setBinding(EditorListener<EventAdapterView, Editor> binding) {
        if (this.adapter != null) {
            this.adapter.binding = binding;
        }
    }

    /**
     * Only the first factory is used. Later calls find the adapter already set and are ignored.
     */
    public void setViewHolder(ActivityResultListener<EventViewHolder> viewHolderFactory) {
        if (this.adapter == null) {
            super.setAdapter(this.adapter = new EventAdapter(viewHolderFactory));
        }
    }

    /* ---------------- INNER CLASSES ---------------- */

    public static final class EventAdapter extends RecyclerView.Adapter {

        /**
         * Raw list of Editor objects, cast on each bind.
         */
        public final ArrayList items;

        public EditorListener<EventAdapterView, Editor> binding;
        public final ActivityResultListener<EventViewHolder> viewHolderFactory;

        /* ---------------- CONSTRUCTORS ---------------- */

        public EventAdapter(ActivityResultListener<EventViewHolder> viewHolderFactory) {
            this.viewHolderFactory = viewHolderFactory;
            this.items = new ArrayList();
        }

        /* ---------------- OVERRIDE -----------------*/

        @Override
        public final int getItemCount() {
            return this.items.size();
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // EventViewHolder does not set eventView, so the factory must assign it before binding
            // reads it.
            return this.viewHolderFactory.createViewHolder((RecyclerView) parent);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            EventViewHolder eventViewHolder = (EventViewHolder) holder;
            Editor editor = (Editor) items.get(position);
            // A custom binding replaces all of the default filling below, including the tags.
            if (this.binding != null) {
                this.binding.bindEvent(eventViewHolder.eventView, editor);
            } else {
                eventViewHolder.itemView.setTag(editor);

                EventAdapterView eventAdapterView = eventViewHolder.eventView;
                // Through EventAdapterView.setTag the Editor also reaches the title and the menu
                // button.
                eventAdapterView.setTag(editor);

                Long start = editor.getLong("dtstart");
                Long end = editor.getLong("dtend");

                eventAdapterView.setTitle(editor.getString("title"));

                // All-day events show the styled label instead of a time range. The date column
                // still uses dtstart.
                if (editor.asBoolean("allDay")) {
                    eventAdapterView.setTime(eventAdapterView.allDayLabel);
                } else {
                    eventAdapterView.setTimeRange(start, end);
                }

                eventAdapterView.setLocation(editor.getString("eventLocation"));
                eventAdapterView.setDescription(editor.getString("description"));
                eventAdapterView.setDate(start);
            }
        }

        @Override
        public final void onDetachedFromRecyclerView(RecyclerView parent) {
            this.items.clear();
        }
    }

    public static final class EventViewHolder extends RecyclerView.ViewHolder {

        public EventAdapterView eventView;

        /* ---------------- CONSTRUCTORS ---------------- */

        public EventViewHolder(View view) {
            super(view);
        }
    }

}
