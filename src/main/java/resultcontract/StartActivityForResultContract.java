package resultcontract;

import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.activity.result.a_2;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class StartActivityForResultContract extends ActivityResultContract<Intent, a_2> {
  @Override
  public final Intent createIntent(@NonNull ComponentActivity context, @NonNull Intent input) {
    y5.c.d("context", context);
    return input;
  }

  @Override
  public final Object parseResult(@Nullable Intent intent, int resultCode) {
    // Wraps intent and resultCode without checking either, so a null intent or a non-OK code still
    // produces a result.
    return new a_2(intent, resultCode);
  }
}
