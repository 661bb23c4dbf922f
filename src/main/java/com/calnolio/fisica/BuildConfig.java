package com.calnolio.fisica;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
