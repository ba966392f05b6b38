package cn.tellazo.hdzx;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zennomex.mm";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 15;
  public static final String VERSION_NAME = "2.2.0.0";

  //是否打印日志
  public static final boolean SHOW_LOG = false;
  public static final boolean SAVE_LOG_TO_SDCARD = false;

  public static final String APPVsn = VERSION_NAME;
}
