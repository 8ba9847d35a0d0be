package binding;

/**
 * Holder of the listener that app.event.TimeRangeView tells a picked time.
 */
public final class ItemBinding {

    /**
     * A time was picked: start is true for the start time, false for the end time.
     */
    public interface BindListener {
        void onTimeSet(boolean start, int hourOfDay, int minute);
    }
}
