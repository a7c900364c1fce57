package us.lorvirio.ringtones;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "us.animal.sounds";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "AnimalSounds";
  public static final int VERSION_CODE = 14;
  public static final String VERSION_NAME = "1.4.0";
  public static final String Ad1= "ca-app-pub-0000000000000000/0000000000";
}
