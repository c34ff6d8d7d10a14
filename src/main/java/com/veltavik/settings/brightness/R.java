package com.veltavik.settings.brightness;

public final class R {
  private R() {}
}
