/*
 * Drives BrightnessSetting the way the React Native bridge would. The module is taken from its
 * package for a ReactApplicationContext, and each promise method gets a fresh RecordingPromise.
 * Every result is printed, not asserted. Brightness and screen mode are each written and then read
 * back in pairs, so each printout shows the round trip. App brightness is tried both before and
 * after an activity is resumed on the context.
 */
package com.veltavik.settings.brightness;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.facebook.react.bridge.ReactApplicationContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Plays React Native's part: loads the module through its package and calls each method once. */
@RunWith(RobolectricTestRunner.class)
public class BrightnessSettingExample {

  @Test
  public void run() {
    Application app = RuntimeEnvironment.getApplication();
    ReactApplicationContext context = new ReactApplicationContext(app);
    // The cast holds because the package's list has a single BrightnessSetting.
    BrightnessSetting module =
        (BrightnessSetting) new BrightnessSettingPackage().createNativeModules(context).get(0);
    System.out.println("module: " + module.getName());

    RecordingPromise promise = new RecordingPromise();
    module.getBrightness(promise);
    System.out.println("getBrightness() before any set: " + promise);
    for (float value : new float[] {0.5f, 1f, 0.1f}) {
      promise = new RecordingPromise();
      module.setBrightness(value, promise);
      System.out.println("setBrightness(" + value + "): " + promise);
      promise = new RecordingPromise();
      module.getBrightness(promise);
      System.out.println("getBrightness(): " + promise);
    }

    // 7 is neither 0 nor 1, so its readback shows what the module stores for any other mode value.
    for (int mode : new int[] {1, 0, 7}) {
      promise = new RecordingPromise();
      module.setScreenMode(mode, promise);
      System.out.println("setScreenMode(" + mode + "): " + promise);
      promise = new RecordingPromise();
      module.getScreenMode(promise);
      System.out.println("getScreenMode(): " + promise);
    }

    promise = new RecordingPromise();
    module.getAppBrightness(promise);
    System.out.println("getAppBrightness() with no activity: " + promise);
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    // Until this call the context has no current activity, so the earlier getAppBrightness call
    // had no window to read.
    context.onHostResume(activity);
    promise = new RecordingPromise();
    module.getAppBrightness(promise);
    System.out.println("getAppBrightness() at the window's default: " + promise);
    module.setAppBrightness(0.3f);
    // Idling the main looper runs any task waiting on it before the brightness is read back.
    shadowOf(Looper.getMainLooper()).idle();
    promise = new RecordingPromise();
    module.getAppBrightness(promise);
    System.out.println("setAppBrightness(0.3), then getAppBrightness(): " + promise);

    module.openWriteSetting();
    System.out.println("openWriteSetting() started: " + shadowOf(app).getNextStartedActivity()
        + " (null: no activity here handles the write-settings screen)");
  }
}
