/*
 * A generic interface over an i subtype, with accepts, cancel returning T, and getPriority.
 */
package cn.elnelix.speak.v1.download;

public interface DownloadJob<T extends com.download.library.i> {

  boolean accepts(T other);

  T cancel();

  int getPriority();
}
