/*
 * Contract that requests a set of runtime permissions and reports each one's grant as a map from
 * permission name to Boolean. createIntent puts the requested names into a request-permissions
 * intent. parseResult reads the names and grant codes back out of the result intent and pairs
 * them. getSynchronousResult skips the launch when every permission is already held.
 */
package resultcontract;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.core.content.ContextCompat;

import checks.ExceptionChecks;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class RequestMultiplePermissionsContract
    extends ActivityResultContract<String[], Map<String, Boolean>> {

  @Override
  public final Intent createIntent(ComponentActivity context, String[] input) {
    ExceptionChecks.checkParameter("context", context);
    Intent intent = new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
        .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input);
    ExceptionChecks.checkExpression("Intent(ACTION_REQUEST_PE\u2026EXTRA_PERMISSIONS, input)", intent);
    return intent;
  }

  @Override
  public final Object parseResult(Intent intent, int resultCode) {
    // A non-OK result code or a missing intent yields an empty map, never null.
    if (resultCode != Activity.RESULT_OK || intent == null) {
      return MapsKt.emptyMap();
    }
    String[] permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
    int[] grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");

    if (grantResults == null || permissions == null) {
      return MapsKt.emptyMap();
    }

    List<Boolean> resultList = new ArrayList<>(grantResults.length);

    // Grant codes become booleans, and only PERMISSION_GRANTED maps to true; for example {0, -1}
    // gives [true, false].
    for (int grantResult : grantResults) {
      resultList.add(grantResult == PackageManager.PERMISSION_GRANTED);
    }
    List<String> nonNullPermissions = new ArrayList<>();
    // Null names are dropped before pairing, so a null shifts later names onto earlier results:
    // names [A, null, B] with results [t, f, t] pair A with t and B with f.
    for (String permission : permissions) {
      if (permission != null) {
        nonNullPermissions.add(permission);
      }
    }
    // Pair each permission with its grant result, up to the shorter list
    Iterator<String> permissionIterator = nonNullPermissions.iterator();
    Iterator<Boolean> resultIterator = resultList.iterator();
    List<Pair<String, Boolean>> pairs = new ArrayList<>(Math.min(nonNullPermissions.size(), resultList.size()));
    while (permissionIterator.hasNext() && resultIterator.hasNext()) {
      pairs.add(new Pair<>(permissionIterator.next(), resultIterator.next()));
    }
    // For a repeated permission name, toMap keeps the value that comes last.
    return MapsKt.toMap(pairs);
  }

  @Override
  public final SynchronousResult getSynchronousResult(
      ComponentActivity context, String[] input) {

    ExceptionChecks.checkParameter("context", context);
    // An empty request is answered at once with an empty map.
    if (input.length == 0) {
      return new SynchronousResult<>(MapsKt.emptyMap());
    }
    boolean allGranted = true;
    int count = input.length;
    int index;
    // The loop stops at the first permission not yet granted. A single missing permission means
    // the request has to be launched, which is signalled by returning null.
    for (index = 0; index < count; ++index) {
      String permission = input[index];
      if (!(ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED)) {
        allGranted = false;
        break;
      }
    }
    if (allGranted) {
      // Capacity comes from mapCapacity for the input count and never drops below 16; for example,
      // three permissions still get 16.
      int mapCapacity = MapsKt.mapCapacity(input.length);
      int capacity = mapCapacity < 16 ? 16 : mapCapacity;
      // LinkedHashMap keeps the input order, and a name repeated in the input collapses to one
      // entry.
      LinkedHashMap<String, Boolean> map = new LinkedHashMap<>(capacity);
      count = input.length;
      for (index = 0; index < count; ++index) {
        map.put(input[index], true);
      }
      return new SynchronousResult<>(map);
    } else {
      return null;
    }
  }
}
