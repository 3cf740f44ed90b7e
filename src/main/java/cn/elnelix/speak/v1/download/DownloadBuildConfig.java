/*
 * Holds fixed build constants: a library package name, DEBUG turned off and the release build
 * type.
 */
package cn.elnelix.speak.v1.download;

public final class DownloadBuildConfig {

  public static final String libraryPackage = "com.download.library";
  public static final boolean DEBUG = false;
  public static final String buildType = "release";
}
