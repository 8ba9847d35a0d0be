package binding;

import jaltelix.lib.Editor;
import jaltelix.lib.component.events.view.EventAdapterView;

/**
 * EventListView's binder: fills one event card from the event's values.
 */
public interface EditorListener<V extends EventAdapterView, E extends Editor> {

    void bindEvent(V view, E editor);
}
