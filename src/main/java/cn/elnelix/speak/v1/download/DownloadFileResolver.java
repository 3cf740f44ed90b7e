/*
 * For an i task, resolveFile returns a File or throws, and canSkip returns a boolean.
 */
package cn.elnelix.speak.v1.download;

import java.io.File;

public interface DownloadFileResolver {

  File resolveFile(com.download.library.i task) throws Exception;

  boolean canSkip(com.download.library.i task);
}
