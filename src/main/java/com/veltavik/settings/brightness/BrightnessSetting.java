/*
 * Bridges Android screen-brightness controls to React Native JavaScript, answering most calls
 * through a Promise. System brightness is stored in Settings.System as an integer from 0 to a
 * device maximum, while JavaScript works with fractions, so reads divide by getMaxBrightness and
 * writes multiply by it. System writes go through checkAndSet, which needs the WRITE_SETTINGS
 * grant that openWriteSetting lets the user give. Window brightness is a separate per-activity
 * value held in the current activity's layout params.
 */
package com.veltavik.settings.brightness;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;
import android.view.WindowManager;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class BrightnessSetting extends ReactContextBaseJavaModule {

  private String TAG = "BrightnessSetting";
  private ReactApplicationContext mContext;

  public BrightnessSetting(ReactApplicationContext reactContext) {
    super(reactContext);
    mContext = reactContext;
  }

  @Override
  public String getName() {
    return "BrightnessSetting";
  }

  /**
   * Looks up the platform's internal maximum by resource name and keeps 255 when the id is 0 or
   * the lookup throws.
   */
  private static int getMaxBrightness() {
    int maxBrightness = 255;
    try {
      Resources res = Resources.getSystem();
      int resourceId = res.getIdentifier("config_screenBrightnessSettingMaximum", "integer", "android");
      if (resourceId != 0) {
        maxBrightness = res.getInteger(resourceId);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return  maxBrightness;
  }

  /**
   * get current screen mode. Whether is the auto adjust mode
   * or manual mode.
   */
  @ReactMethod
  public void getScreenMode(Promise promise) {
    try {
      int screenMode = Settings.System.getInt(mContext.getContentResolver(),
        Settings.System.SCREEN_BRIGHTNESS_MODE);
      promise.resolve(screenMode);
    } catch (Settings.SettingNotFoundException e) {
      Log.e(TAG, "Failed to get screen mode", e);
      promise.reject("-1", "get screen mode fail", e);
    }
  }

  /**
   * @param mode screen mode, whether Auto adjust brightness
   *             SCREEN_BRIGHTNESS_MODE_MANUAL mode or automatic
   *             SCREEN_BRIGHTNESS_MODE_AUTOMATIC
   */
  @ReactMethod
  public void setScreenMode(int mode, Promise promise) {
    // Every mode other than manual becomes automatic, so an input of 5 is stored as automatic.
    if (mode != Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL) {
      mode = Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
    }
    checkAndSet(Settings.System.SCREEN_BRIGHTNESS_MODE, mode, promise);
  }

  @ReactMethod
  public void setBrightness(float brightness, Promise promise) {
    // The cast truncates without clamping, so 0.5 with a maximum of 255 stores 127, and 1.5 gives
    // 382.
    int brightnessInt = (int) (brightness * getMaxBrightness());
    checkAndSet(Settings.System.SCREEN_BRIGHTNESS, brightnessInt, promise);
  }

  @ReactMethod
  public void getBrightness(Promise promise) {
    try {
      // The cast to float comes before the division, so it is not integer division; 127 reads back
      // as about 0.498, so a write-then-read round trip is not exact.
      float brightness = (float) Settings.System.getInt(mContext.getContentResolver(),
        Settings.System.SCREEN_BRIGHTNESS) / getMaxBrightness();
      promise.resolve(brightness);
    } catch (Settings.SettingNotFoundException e) {
      Log.e(TAG, "Failed to get brightness", e);
      promise.reject("-1", "get brightness fail", e);
    }
  }



  @ReactMethod
  public void setAppBrightness(float screenBrightness) {
    final Activity curActivity = getCurrentActivity();
    if (curActivity == null) return;
    // The params are read on the calling thread, but the window is changed on the UI thread; with
    // no current activity the call does nothing and reports nothing.
    final WindowManager.LayoutParams lp = curActivity.getWindow().getAttributes();
    lp.screenBrightness = screenBrightness;
    curActivity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
          curActivity.getWindow().setAttributes(lp);
      }
    });
  }

  @ReactMethod
  public void getAppBrightness(Promise promise) {
    Activity activity = getCurrentActivity();
    if (activity == null) {
      promise.reject("-1", "cannot get app brightness: current activity is null");
      return;
    }
    try {
      WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
      float screenBrightness = lp.screenBrightness;
      // A negative value means the window has no override of its own and follows the system, so
      // the scaled system setting is reported instead.
      if (screenBrightness < 0) {
        float brightness = (float) Settings.System.getInt(mContext.getContentResolver(),
          Settings.System.SCREEN_BRIGHTNESS) / getMaxBrightness();
        promise.resolve(brightness);
      } else {
        promise.resolve(screenBrightness);
      }
    } catch (Exception e) {
      Log.e(TAG, "Failed to get app brightness", e);
      promise.reject("-1", "get app's brightness fail", e);
    }
  }

  @ReactMethod
  public void openWriteSetting() {
    Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
    // NEW_TASK is needed because the start comes from the application context, not an activity.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
    Uri uri = Uri.parse("package:" + mContext.getPackageName());
    intent.setData(uri);
    // The intent is started only when some activity can handle it, so without one the call does
    // nothing.
    ComponentName cn = intent.resolveActivity(mContext.getPackageManager());
    if (cn != null) {
      mContext.startActivity(intent);
    }
  }

  private void checkAndSet(String key, int value, Promise promise) {
    // Rejects at once without the grant rather than letting putInt throw.
    if (!Settings.System.canWrite(mContext)) {
      promise.reject("-1", "write_settings permission is blocked by system");
      return ;
    }
    try {
      Settings.System.putInt(mContext.getContentResolver(), key, value);
      // Reads the key back and counts a mismatch as a blocked write, not a success.
      if (Settings.System.getInt(mContext.getContentResolver(), key) == value) {
        promise.resolve(true);
      } else {
        promise.reject("-1", "write_settings permission is blocked by system");
      }
    } catch (Settings.SettingNotFoundException e) {
      Log.e(TAG, "Setting not found", e);
      // A key missing on read-back still resolves true, since putInt did not throw.
      promise.resolve(true);
    } catch (SecurityException e) {
      Log.e(TAG, "Security exception", e);
      promise.reject("-1", "write_settings permission is blocked by system");
    }
  }

}
