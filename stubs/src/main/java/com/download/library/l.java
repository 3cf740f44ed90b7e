/*
 * Stand-in for com.download.library.l (Justson Downloader, obfuscated name): the task type passed
 * to the app's DownloadCallback. No members are used.
 */
package com.download.library;

public class l extends i {
}
