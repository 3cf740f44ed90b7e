/*
 * Stand-in for com.download.library.i (Justson Downloader, obfuscated name; not served by any
 * registry here): the download task type the app's v1/download interfaces name. No members are
 * used.
 */
package com.download.library;

public class i {
}
