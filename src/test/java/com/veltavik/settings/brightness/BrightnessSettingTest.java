/*
 * Robolectric tests of BrightnessSetting against the system settings store. The package must yield
 * exactly one module, and brightness and screen mode must round-trip through Settings.System.
 * Writes must be refused when the write-settings app op is errored. App brightness must follow the
 * current activity's window. The write-settings screen may open only when some activity resolves
 * its intent. setUp gives every test a new module on a fresh context, and tests read
 * Settings.System directly through the application's ContentResolver.
 */
package com.veltavik.settings.brightness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BrightnessSettingTest {
  /**
   * This is the action the started intent must carry; the filter registered later has to match it.
   */
  private static final String WRITE_SETTINGS = "android.settings.action.MANAGE_WRITE_SETTINGS";

  private Application app;
  private ContentResolver resolver;
  private ReactApplicationContext context;
  private BrightnessSetting module;

  @Before
  public void setUp() {
    app = RuntimeEnvironment.getApplication();
    resolver = app.getContentResolver();
    context = new ReactApplicationContext(app);
    List<NativeModule> modules = new BrightnessSettingPackage().createNativeModules(context);
    // Checked here so every test can rely on the list holding exactly one module.
    assertEquals(1, modules.size());
    module = (BrightnessSetting) modules.get(0);
  }

  @Test
  public void packageGivesTheOneModuleNamedBrightnessSetting() {
    assertEquals("BrightnessSetting", module.getName());
    assertTrue(new BrightnessSettingPackage().createViewManagers(context).isEmpty());
  }

  @Test
  public void brightnessIsStoredAsAFractionOfTheMaximum() throws Exception {
    RecordingPromise unset = new RecordingPromise();
    module.getBrightness(unset);
    // When screen_brightness has never been written, the read must reject with code "-1" rather
    // than resolve a default.
    assertEquals("-1", unset.code);

    RecordingPromise set = new RecordingPromise();
    module.setBrightness(0.5f, set);
    assertEquals(true, set.value);
    // 0.5 of 255 is 127.5; the test expects 127, with the fraction dropped.
    assertEquals(127, Settings.System.getInt(resolver, "screen_brightness"));

    RecordingPromise get = new RecordingPromise();
    module.getBrightness(get);
    // The readback is 127/255, about 0.498, not 0.5, so it is compared against that quotient.
    assertEquals(127f / 255, (Float) get.value, 1e-6);
  }

  @Test
  public void screenModeIsManualOrAutomatic() throws Exception {
    RecordingPromise unset = new RecordingPromise();
    module.getScreenMode(unset);
    assertEquals("-1", unset.code);

    // Mode 0 is expected to be stored exactly as given.
    module.setScreenMode(0, new RecordingPromise());
    assertEquals(0, Settings.System.getInt(resolver, "screen_brightness_mode"));
    RecordingPromise set = new RecordingPromise();
    // 5 is neither 0 nor 1, and is expected to read back as 1.
    module.setScreenMode(5, set);
    assertEquals(true, set.value);
    RecordingPromise get = new RecordingPromise();
    module.getScreenMode(get);
    assertEquals(1, get.value);
  }

  @Test
  public void withoutTheWriteGrantNothingIsWritten() {
    AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
    // MODE_ERRORED for this app's uid and package denies the write-settings op, and both setters
    // are expected to honour it.
    shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(),
        app.getPackageName(), AppOpsManager.MODE_ERRORED);

    RecordingPromise brightness = new RecordingPromise();
    module.setBrightness(0.5f, brightness);
    RecordingPromise mode = new RecordingPromise();
    module.setScreenMode(1, mode);

    // Both promises must be rejected, and with the same message.
    for (RecordingPromise promise : new RecordingPromise[] {brightness, mode}) {
      assertFalse(promise.resolved);
      assertEquals("write_settings permission is blocked by system", promise.message);
    }
    // The default of -1 tells an absent entry apart from any stored value, which shows neither key
    // was written.
    assertEquals(-1, Settings.System.getInt(resolver, "screen_brightness", -1));
    assertEquals(-1, Settings.System.getInt(resolver, "screen_brightness_mode", -1));
  }

  @Test
  public void appBrightnessFollowsTheCurrentActivityWindow() {
    RecordingPromise none = new RecordingPromise();
    module.getAppBrightness(none);
    // No activity has been resumed yet, so the read rejects with "-1", and the set that follows
    // must not throw.
    assertEquals("-1", none.code);
    module.setAppBrightness(0.8f);

    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    context.onHostResume(activity);
    // While the window is at its default brightness, the read must fall back to the system value:
    // 51/255 = 0.2.
    Settings.System.putInt(resolver, "screen_brightness", 51);
    RecordingPromise system = new RecordingPromise();
    module.getAppBrightness(system);
    assertEquals(51f / 255, (Float) system.value, 1e-6);

    module.setAppBrightness(0.3f);
    // Idling runs any task waiting on the main looper before the window is inspected.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(0.3f, activity.getWindow().getAttributes().screenBrightness, 0f);
    RecordingPromise own = new RecordingPromise();
    module.getAppBrightness(own);
    // The zero tolerance requires the window's own 0.3 to come back unscaled.
    assertEquals(0.3f, (Float) own.value, 0f);
  }

  @Test
  public void openWriteSettingStartsTheScreenOnlyWhereOneHandlesIt() {
    module.openWriteSetting();
    // Nothing handles the write-settings action yet, so no activity may be started.
    assertNull(shadowOf(app).getNextStartedActivity());

    ComponentName settings = new ComponentName("com.android.settings", "WriteSettings");
    IntentFilter filter = new IntentFilter(WRITE_SETTINGS);
    filter.addCategory(Intent.CATEGORY_DEFAULT);
    // The filter mirrors the expected intent: its action, the default category that startActivity
    // resolution requires, and a package: data scheme.
    filter.addDataScheme("package");
    shadowOf(app.getPackageManager()).addActivityIfNotPresent(settings);
    shadowOf(app.getPackageManager()).addIntentFilterForActivity(settings, filter);

    module.openWriteSetting();
    Intent started = shadowOf(app).getNextStartedActivity();
    assertEquals(WRITE_SETTINGS, started.getAction());
    assertEquals("package:" + app.getPackageName(), started.getDataString());
    int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY;
    // Masking limits the check to these two flags, so any extra flags the module sets do not fail
    // it.
    assertEquals(flags, started.getFlags() & flags);
  }
}
