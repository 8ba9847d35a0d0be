package controller;

import android.os.Handler;
import android.os.Looper;

import jaltelix.lib.component.events.view.EventListView;

/**
 * The personal-events screen's state: the list the week's events go into, the handler their loads
 * are posted to, and the shown week.
 */
public final class EventsController {

    public final EventListView listView;
    public final Handler handler;
    /**
     * The shown week, in weeks from the current one (negative = earlier).
     */
    public int weekOffset;

    public EventsController(EventListView listView) {
        this.listView = listView;
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Takes what a load gives back: its result, or the exception it failed with.
     */
    public interface ResultCallback {
        void onResult(Object resultOrException);
    }
}
