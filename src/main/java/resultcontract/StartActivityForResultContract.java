/*
 * Passes the caller's Intent through unchanged as the launch intent. Whatever comes back,
 * including a null intent, is wrapped with its result code in an ActivityResult. There is no
 * synchronous shortcut, because the inherited getSynchronousResult returns null.
 */
package resultcontract;

import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import checks.ExceptionChecks;

public final class StartActivityForResultContract extends ActivityResultContract<Intent, ActivityResult> {
  @Override
  public final Intent createIntent(@NonNull ComponentActivity context, @NonNull Intent input) {
    ExceptionChecks.checkParameter("context", context);
    return input;
  }

  @Override
  public final Object parseResult(@Nullable Intent intent, int resultCode) {
    return new ActivityResult(resultCode, intent);
  }
}
