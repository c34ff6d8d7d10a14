/*
 * Robolectric tests that pin down several ComponentDialog$$ExternalSyntheticApiModelOutline0
 * overloads by what can be observed from outside. Returned objects must hold the arguments given,
 * the Object overload must act as a cast to OnBackInvokedCallback, and the dialog overload must
 * return that dialog's own dispatcher. The setter overloads must change the instance passed in.
 * One resumed activity per test instance backs the dialogs and the shortcut builder.
 */
package androidx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.job.JobWorkItem;
import android.app.slice.Slice;
import android.app.slice.SliceSpec;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.view.WindowManager;
import android.view.inspector.InspectionCompanion;
import android.window.OnBackInvokedCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiModelOutlineTest {
  /**
   * JUnit makes a fresh test instance for each test method, so each test gets its own resumed
   * activity.
   */
  private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

  @Test
  public void builtObjectsCarryTheGivenValues() {
    NotificationChannel channel =
        ComponentDialog$$ExternalSyntheticApiModelOutline0.m("id", "Name", 4);
    assertEquals("id", channel.getId());
    assertEquals("Name", channel.getName());
    assertEquals(4, channel.getImportance());

    Intent intent = new Intent("work");
    JobWorkItem item = ComponentDialog$$ExternalSyntheticApiModelOutline0.m(intent);
    // assertSame requires the very Intent instance that was passed in, not an equal copy.
    assertSame(intent, item.getIntent());

    SliceSpec spec = ComponentDialog$$ExternalSyntheticApiModelOutline0.m("spec", 3);
    Uri uri = Uri.parse("content://a/slice");
    Slice.Builder builder = ComponentDialog$$ExternalSyntheticApiModelOutline0.m(uri, spec);
    Slice slice = builder.build();
    assertEquals(uri, slice.getUri());
    assertEquals(3, slice.getSpec().getRevision());
    // The child builder is derived from the parent's builder; the test only requires the child's
    // URI to begin with the parent's.
    Slice child = ComponentDialog$$ExternalSyntheticApiModelOutline0.m(builder).build();
    assertTrue(child.getUri().toString().startsWith(uri.toString()));

    // A short label is set first because ShortcutInfo.Builder.build rejects a shortcut that has
    // none.
    ShortcutInfo shortcut = ComponentDialog$$ExternalSyntheticApiModelOutline0.m(activity, "s1")
        .setShortLabel("Label").build();
    assertEquals("s1", shortcut.getId());

    // The no-argument overload is checked only for the type of the exception object it returns.
    assertTrue(ComponentDialog$$ExternalSyntheticApiModelOutline0.m()
        instanceof InspectionCompanion.UninitializedPropertyMapException);
  }

  @Test
  public void backCallbackCastAndEachDialogsOwnDispatcher() {
    // In Java, casting null to an interface succeeds, so null has to come back as null.
    assertNull(ComponentDialog$$ExternalSyntheticApiModelOutline0.m((Object) null));
    OnBackInvokedCallback callback = () -> { };
    assertSame(callback, ComponentDialog$$ExternalSyntheticApiModelOutline0.m((Object) callback));
    // A String is not an OnBackInvokedCallback, so the call has to throw ClassCastException
    // instead of returning the string.
    assertThrows(ClassCastException.class,
        () -> ComponentDialog$$ExternalSyntheticApiModelOutline0.m((Object) "not a callback"));

    ComponentDialog first = new ComponentDialog(activity);
    ComponentDialog second = new ComponentDialog(activity);
    assertSame(first.getOnBackInvokedDispatcher(),
        ComponentDialog$$ExternalSyntheticApiModelOutline0.m(first));
    assertSame(second.getOnBackInvokedDispatcher(),
        ComponentDialog$$ExternalSyntheticApiModelOutline0.m(second));
    // Two dialogs on the same activity must not share a dispatcher.
    assertNotSame(ComponentDialog$$ExternalSyntheticApiModelOutline0.m(first),
        ComponentDialog$$ExternalSyntheticApiModelOutline0.m(second));
  }

  @Test
  public void changesLandOnTheInstancePassedIn() {
    Configuration configuration = new Configuration();
    ComponentDialog$$ExternalSyntheticApiModelOutline0.m(configuration,
        Configuration.COLOR_MODE_WIDE_COLOR_GAMUT_YES);
    assertEquals(Configuration.COLOR_MODE_WIDE_COLOR_GAMUT_YES, configuration.colorMode);

    // Unlike in the example, these params belong to no window, which keeps the setter apart from
    // window state.
    WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    ComponentDialog$$ExternalSyntheticApiModelOutline0.m(params,
        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER);
    assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER,
        params.layoutInDisplayCutoutMode);
  }
}
