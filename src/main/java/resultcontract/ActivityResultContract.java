package resultcontract;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import checks.ExceptionChecks;

public abstract class ActivityResultContract<I, O> {
  public abstract Intent createIntent(ComponentActivity context, I input);

  /**
   * The default checks context, then returns null, which means the launch goes ahead.
   */
  public SynchronousResult getSynchronousResult(ComponentActivity context, I input) {
    ExceptionChecks.checkParameter("context", context);
    return null;
  }

  public abstract Object parseResult(Intent intent, int resultCode);

  public static final class SynchronousResult<T> {
    public final T value;

    public SynchronousResult(T value) {
      this.value = value;
    }
  }
}
