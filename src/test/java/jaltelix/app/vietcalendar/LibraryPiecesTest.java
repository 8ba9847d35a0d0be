/*
 * Direct tests of library classes that no screen reaches. They cover a sparse int-keyed map, a
 * saved-state registry, a multiple-permissions result contract, a worker factory, an instant-app
 * detector, a text view that takes line height from a text appearance, a swipe-dismiss action and
 * two end-icon delegates for text fields. Each test builds its object by hand and sometimes sets
 * fields directly to reach a state the screens would produce. It then checks return values and
 * effects on views. Robolectric supplies the application, package manager, permission grants and
 * calling uid these pieces consult.
 */
package jaltelix.app.vietcalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Process;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import androidx.activity.ComponentActivity;

import com.google.android.material.behavior.SwipeDismissBehavior;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBinder;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import app.collect.SparseMap;
import endicon.ClearTextDelegate;
import endicon.PasswordToggleDelegate;
import app.instantapp.InstantAppDetectorHolder;
import app.state.SavedStateRegistry;
import app.ui.swipe.SwipeDismissAction;
import app.ui.text.LineHeightTextView;
import app.work.WorkerFactory;
import resultcontract.ActivityResultContract;
import resultcontract.RequestMultiplePermissionsContract;

/** The library pieces no screen reaches, each through its public call. */
@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {

    @Test
    public void sparseMapKeepsKeysSortedAndClonesApart() {
        SparseMap<String> map = new SparseMap<>();
        map.put(30, "c");
        map.put(10, "a");
        map.append(20, "b");   // not beyond the last key: a sorted insert
        for (int key = 40; key < 80; key++) {
            map.append(key, "v" + key);   // grows past the 13 first slots
        }
        // put on an existing key replaces its value, so the size stays at 3 + 40 = 43 rather than
        // 44.
        map.put(10, "A");
        assertEquals(43, map.size);
        assertEquals(10, map.keys[0]);
        assertEquals(20, map.keys[1]);
        assertEquals(30, map.keys[2]);
        assertEquals("A", map.get(10, null));
        assertEquals("v79", map.get(79, null));
        // 35 lies between the stored keys 30 and 40 and is absent, so get returns the fallback it
        // was given.
        assertEquals(-1, map.get(35, -1));

        // The clone is independent: a key put into it is not visible in the original, whose size
        // and lookups stay as they were.
        SparseMap<String> copy = map.clone();
        copy.put(5, "x");
        assertEquals("x", copy.get(5, null));
        assertNull(map.get(5, null));
        assertEquals(43, map.size);
        // toString lists entries in key order, which puts the appended 20 between 10 and 30.
        assertTrue(map.toString().startsWith("{10=A, 20=b, 30=c, 40=v40"));
    }

    @Test
    public void savedStateRegistryRefusesSecondProviderAndEarlyRead() {
        SavedStateRegistry registry = new SavedStateRegistry();
        // Bundle::new serves as a provider that yields a fresh empty Bundle.
        SavedStateRegistry.SavedStateProvider provider = Bundle::new;
        registry.registerProvider("key", provider);
        try {
            registry.registerProvider("key", Bundle::new);
            fail("a second provider under one key must be refused");
        } catch (IllegalArgumentException expected) {
            // The refused registration leaves the first provider under the key.
            assertSame(provider, registry.providers.get("key"));
        }
        try {
            // Before restoring is allowed, reading any key throws IllegalStateException.
            registry.consumeRestoredState("key");
            fail("reading before restore must be refused");
        } catch (IllegalStateException expected) {
        }

        Bundle saved = new Bundle();
        Bundle state = new Bundle();
        state.putInt("n", 7);
        saved.putBundle("key", state);
        // Setting savedState and allowRestore by hand puts the registry in its restored state
        // without an owner.
        registry.savedState = saved;
        registry.allowRestore = true;
        assertEquals(7, registry.consumeRestoredState("key").getInt("n"));
        assertNull(registry.consumeRestoredState("key"));   // consumed once
        // After its only key is consumed, the registry drops the saved bundle to null.
        assertNull(registry.savedState);
    }

    @Test
    public void permissionsContractParsesAndAnswersAtOnce() {
        RequestMultiplePermissionsContract contract = new RequestMultiplePermissionsContract();
        // The expected map below pairs A with GRANTED and B with DENIED. It leaves out both the
        // null name and C, for which no third result exists.
        Intent data = new Intent()
                .putExtra("androidx.activity.result.contract.extra.PERMISSIONS",
                        new String[] {"A", null, "B", "C"})
                .putExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS",
                        new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        Map<String, Boolean> expected = new LinkedHashMap<>();
        expected.put("A", true);
        expected.put("B", false);
        assertEquals(expected, contract.parseResult(data, Activity.RESULT_OK));
        // A result code other than OK, or a null data intent, gives an empty map rather than null.
        assertEquals(Collections.emptyMap(), contract.parseResult(data, Activity.RESULT_CANCELED));
        assertEquals(Collections.emptyMap(), contract.parseResult(null, Activity.RESULT_OK));

        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        String[] asked = {Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};
        // Asking for no permissions is answered at once with an empty map.
        assertEquals(Collections.emptyMap(), contract.getSynchronousResult(activity, new String[0]).value);
        assertNull(contract.getSynchronousResult(activity, asked));   // not granted: must launch
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // Once both permissions are granted, the answer is synchronous: every asked permission
        // maps to true, and nothing needs launching.
        ActivityResultContract.SynchronousResult result = contract.getSynchronousResult(activity, asked);
        Map<String, Boolean> granted = new LinkedHashMap<>();
        granted.put(Manifest.permission.READ_CALENDAR, true);
        granted.put(Manifest.permission.WRITE_CALENDAR, true);
        assertEquals(granted, result.value);
        // createIntent builds the request with the standard request-permissions action that
        // parseResult's extras belong to.
        assertEquals("androidx.activity.result.contract.action.REQUEST_PERMISSIONS",
                contract.createIntent(activity, asked).getAction());
    }

    @Test
    public void workerFactoryGivesNullForBadClassName() {
        WorkerFactory factory = new WorkerFactory() {
        };
        Application app = RuntimeEnvironment.getApplication();
        // An unknown class name gives null rather than an exception, and so does a loadable class
        // that is not a worker.
        assertNull(factory.createWorkerByClassName(app, "no.such.Worker", null));
        assertNull(factory.createWorkerByClassName(app, "java.lang.String", null));   // no worker
    }

    @Test
    public void instantAppDetectorAnswersForAppAndCaller() {
        Application app = RuntimeEnvironment.getApplication();
        // A fresh holder in the shared field keeps this test off any detector another test left
        // behind.
        InstantAppDetectorHolder.instance = new InstantAppDetectorHolder();
        // This app itself is installed normally.
        assertFalse(InstantAppDetectorHolder.get(app).isInstantApp());

        // A caller under another uid is looked up by its package.
        ApplicationInfo info = new ApplicationInfo();
        info.packageName = "com.example.instant";
        ReflectionHelpers.setField(info, "privateFlags", 1 << 7);   // PRIVATE_FLAG_INSTANT
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = info.packageName;
        pkg.applicationInfo = info;
        shadowOf(app.getPackageManager()).installPackage(pkg);
        // Mapping a different uid to the installed package and making it the calling uid lets the
        // detector judge a caller other than this app.
        int otherUid = Process.myUid() + 1;
        shadowOf(app.getPackageManager()).setNameForUid(otherUid, info.packageName);
        ShadowBinder.setCallingUid(otherUid);
        try {
            assertTrue(InstantAppDetectorHolder.get(app).isInstantApp());
        } finally {
            // Resetting in finally keeps a failed assertion from leaving the other uid set for
            // later tests.
            ShadowBinder.setCallingUid(Process.myUid());
        }
    }

    @Test
    public void lineHeightOfTextAppearanceIsApplied() {
        // The activity is only built, not set up, which gives a context that the theme can be
        // applied to.
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // The app theme must be set before the views are made so the Material3 text appearance
        // resolves.
        activity.setTheme(R.style.AppTheme);
        // TextAppearance.Material3.DisplayLarge sets lineHeight 64sp (64 px at the test density).
        LineHeightTextView fromXml = new LineHeightTextView(activity, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.textAppearance, "@style/TextAppearance.Material3.DisplayLarge")
                .build());
        assertEquals(64, fromXml.getLineHeight());

        LineHeightTextView view = new LineHeightTextView(activity, null);
        assertTrue(view.getLineHeight() != 64);   // a plain text view keeps its font's height
        // Applying the appearance after construction must give the same 64 px line height as the
        // XML attribute.
        view.setTextAppearance(activity, com.google.android.material.R.style.TextAppearance_Material3_DisplayLarge);
        assertEquals(64, view.getLineHeight());
    }

    @Test
    public void swipeActionMovesViewAsideAndHidesIt() {
        View view = new View(RuntimeEnvironment.getApplication());
        // Laying the view out 300 px wide fixes the distance the action moves it: its own width.
        view.layout(0, 0, 300, 40);
        SwipeDismissBehavior<View> behavior = new SwipeDismissBehavior<>();
        behavior.setSwipeDirection(SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START);
        // End to start moves the view left by its full width, to -300, and fades it to alpha 0.
        // perform reports true when it dismisses.
        assertTrue(new SwipeDismissAction(behavior).perform(view, null));
        assertEquals(-300, view.getLeft());
        assertEquals(0f, view.getAlpha(), 0f);

        View other = new View(RuntimeEnvironment.getApplication());
        other.layout(0, 0, 300, 40);
        behavior.setSwipeDirection(SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END);
        // Start to end moves the view right by its width instead, to 300.
        assertTrue(new SwipeDismissAction(behavior).perform(other, null));
        assertEquals(300, other.getLeft());

        // A behavior that refuses every view makes perform return false and leaves position and
        // alpha untouched.
        SwipeDismissBehavior<View> refusing = new SwipeDismissBehavior<View>() {
            @Override
            public boolean canSwipeDismissView(View child) {
                return false;
            }
        };
        View kept = new View(RuntimeEnvironment.getApplication());
        kept.layout(0, 0, 300, 40);
        assertFalse(new SwipeDismissAction(refusing).perform(kept, null));
        assertEquals(0, kept.getLeft());
        assertEquals(1f, kept.getAlpha(), 0f);
    }

    @Test
    public void endIconsClearTextAndTogglePassword() {
        Application app = RuntimeEnvironment.getApplication();
        EditText field = new EditText(app);
        View clearIcon = new View(app);
        // The delegate is kept only through its listeners on the two views. The icon starts hidden
        // because the field is empty.
        new ClearTextDelegate(field, clearIcon);
        assertEquals(View.GONE, clearIcon.getVisibility());
        field.setText("abc");
        assertEquals(View.VISIBLE, clearIcon.getVisibility());
        clearIcon.performClick();   // ActionClickListener's last case
        assertEquals("", field.getText().toString());
        assertEquals(View.GONE, clearIcon.getVisibility());

        EditText password = new EditText(app);
        password.setTransformationMethod(PasswordTransformationMethod.getInstance());
        password.setText("secret");
        // The caret at 3 must survive the toggle, which swaps the transformation method while
        // keeping the same text.
        password.setSelection(3);
        View eye = new View(app);
        new PasswordToggleDelegate(password, eye);
        assertFalse(eye.isSelected());
        eye.performClick();   // ViewClickListener's last case
        // A null transformation method shows the text plainly, and the eye's selected state
        // follows that.
        assertNull(password.getTransformationMethod());
        assertEquals(3, password.getSelectionEnd());
        assertTrue(eye.isSelected());
        eye.performClick();
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertFalse(eye.isSelected());
    }
}
