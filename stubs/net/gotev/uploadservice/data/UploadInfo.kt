// Stand-in for Android Upload Service's UploadInfo (net.gotev.uploadservice.data): the state of one
// upload (id, bytes sent, total bytes).
package net.gotev.uploadservice.data

data class UploadInfo(
    val uploadId: String,
    val startTime: Long = 0,
    val uploadedBytes: Long = 0,
    val totalBytes: Long = 0,
) {
    /** 0..100; 0 while the total is unknown. */
    val progressPercent: Int
        get() = if (totalBytes > 0) (uploadedBytes * 100 / totalBytes).toInt() else 0
}
