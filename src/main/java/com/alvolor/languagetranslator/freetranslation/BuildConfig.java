package com.alvolor.languagetranslator.freetranslation;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.alvolor.languagetranslator.freetranslation";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 40060100;
  public static final String VERSION_NAME = "4.6.1";
  public static final String SEAMLESS_M4T_URL = "https://api.replicate.com/";
}
