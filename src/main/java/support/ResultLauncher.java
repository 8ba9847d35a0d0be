package support;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;

import list.ListController;

/**
 * Registers the activity for a result (so it must be made before the activity starts, e.g. as a
 * field) and hands every result to the callback set at that moment.
 */
public final class ResultLauncher<I, O> implements ActivityResultCallback<O> {

    public ListController.ListListener callback;
    public final ActivityResultLauncher<I> launcher;

    public ResultLauncher(ComponentActivity activity, ActivityResultContract<I, O> contract) {
        launcher = activity.registerForActivityResult(contract, this);
    }

    @Override
    public void onActivityResult(O result) {
        ListController.ListListener listener = callback;
        if (listener != null) {
            listener.onActivityResult(result);
        }
    }
}
