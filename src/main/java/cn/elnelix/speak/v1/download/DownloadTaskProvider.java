/*
 * An interface with three getters, each returning a com.download.library.i task.
 */
package cn.elnelix.speak.v1.download;

public interface DownloadTaskProvider {

  com.download.library.i getActiveTask();

  com.download.library.i getQueuedTask();

  com.download.library.i getFinishedTask();
}
