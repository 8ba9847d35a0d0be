package list;

/**
 * Holder of the activity-result callback type that support.ResultLauncher hands each result to.
 */
public final class ListController {

    private ListController() {
    }

    /**
     * Receives the result of a launch (an androidx ActivityResult for a started activity).
     */
    public interface ListListener {
        void onActivityResult(Object result);
    }
}
