package com.veltavik.settings.brightness;

import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.WritableMap;

/**
 * The promise React Native hands a @ReactMethod, keeping what was resolved or rejected. PromiseImpl's
 * own reject builds a native map, which cannot load off a device, so it is overridden here.
 */
class RecordingPromise extends PromiseImpl {
  boolean resolved;
  Object value;
  String code;
  String message;

  RecordingPromise() {
    // No callbacks are needed because resolve and reject are overridden and never call into the
    // parent.
    super(null, null);
  }

  @Override
  public void resolve(Object value) {
    this.resolved = true;
    this.value = value;
  }

  @Override
  public void reject(String code, String message, Throwable throwable, WritableMap userInfo) {
    this.code = code;
    this.message = message;
  }

  @Override
  public String toString() {
    return resolved ? "resolved " + value : "rejected " + code + ": " + message;
  }
}
