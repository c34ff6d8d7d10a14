/*
 * Prints, rather than asserts, what several ComponentDialog$$ExternalSyntheticApiModelOutline0
 * overloads give back for sample input: a notification channel, a slice built from a spec, the
 * result for a null argument, a dialog's back dispatcher, and values put on a Configuration and on
 * window layout params. An activity is built first so the dialog has a host and a window.
 */
package androidx.activity;

import android.app.Activity;
import android.app.slice.Slice;
import android.content.res.Configuration;
import android.net.Uri;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Calls a helper of each purpose as androidx.activity code would, and prints what comes back. */
@RunWith(RobolectricTestRunner.class)
public class ApiModelOutlineExample {

  @Test
  public void run() {
    // setup() drives the activity through its start-up lifecycle so it can host the dialog.
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    ComponentDialog dialog = new ComponentDialog(activity);

    // The third argument, 3, is the importance that the printout reads back from the channel.
    android.app.NotificationChannel channel =
        ComponentDialog$$ExternalSyntheticApiModelOutline0.m("news", "News", 3);
    System.out.println("NotificationChannel: " + channel.getId() + " / " + channel.getName()
        + " / importance " + channel.getImportance());
    Slice slice = ComponentDialog$$ExternalSyntheticApiModelOutline0.m(
        Uri.parse("content://example/slice"),
        ComponentDialog$$ExternalSyntheticApiModelOutline0.m("example.spec", 2)).build();
    System.out.println("Slice: " + slice.getUri() + " spec " + slice.getSpec().getType()
        + " rev " + slice.getSpec().getRevision());

    // The (Object) cast makes Java pick the overload with an Object parameter, so the null reaches
    // that overload and no other.
    System.out.println("cast of null: "
        + ComponentDialog$$ExternalSyntheticApiModelOutline0.m((Object) null));
    System.out.println("dialog's OnBackInvokedDispatcher: "
        + ComponentDialog$$ExternalSyntheticApiModelOutline0.m(dialog));

    Configuration configuration = new Configuration();
    // Any result of this call is ignored; the effect is read back from the field of the same
    // Configuration instance.
    ComponentDialog$$ExternalSyntheticApiModelOutline0.m(configuration,
        Configuration.COLOR_MODE_HDR_YES);
    System.out.println("Configuration.colorMode: " + configuration.colorMode);
    // These params are the dialog window's own attributes object, so the write lands on that
    // window's attributes.
    WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
    ComponentDialog$$ExternalSyntheticApiModelOutline0.m(params,
        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
    System.out.println("LayoutParams.layoutInDisplayCutoutMode: "
        + params.layoutInDisplayCutoutMode);
  }
}
