/*
 * Status values a download can take, in declared ordinal order.
 */
package app.download;

public enum DownloadStatus {
    NEW,
    DOWNLOAD_RUNNING,
    DOWNLOAD_FAILED,
    DOWNLOAD_SUCCESS,
    PROCESSED
}
