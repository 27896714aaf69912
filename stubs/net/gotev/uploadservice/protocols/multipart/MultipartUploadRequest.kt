// Stand-in for Android Upload Service's MultipartUploadRequest (net.gotev.uploadservice.protocols.multipart):
// a multipart/form-data upload of files and text parameters, sent through okhttp. Progress is the bytes
// of the body written so far; any HTTP answer is a success with its ServerResponse (as in the library),
// a network failure is an error. Progress is reported once per percent.
package net.gotev.uploadservice.protocols.multipart

import android.content.Context
import java.io.File
import java.net.URLConnection
import net.gotev.uploadservice.UploadRequest
import net.gotev.uploadservice.UploadServiceConfig
import net.gotev.uploadservice.data.UploadInfo
import net.gotev.uploadservice.network.ServerResponse
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer

class MultipartUploadRequest(context: Context, serverUrl: String) :
    UploadRequest<MultipartUploadRequest>(context, serverUrl) {

    private class FilePart(val file: File, val parameterName: String, val fileName: String, val contentType: String)

    private val files = mutableListOf<FilePart>()
    private val parameters = mutableListOf<Pair<String, String>>()

    fun addFileToUpload(
        filePath: String,
        parameterName: String,
        fileName: String? = null,
        contentType: String? = null,
    ): MultipartUploadRequest {
        val file = File(filePath)
        val type = contentType ?: URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream"
        files += FilePart(file, parameterName, fileName ?: file.name, type)
        return this
    }

    fun addParameter(name: String, value: String): MultipartUploadRequest {
        parameters += name to value
        return this
    }

    /**
     * The upload runs on a pooled thread in the app's own process and shows no notification. The
     * library runs it in its background service with a notification.
     */
    override fun upload(events: Events) {
        val startTime = System.currentTimeMillis()
        var info = UploadInfo(uploadId, startTime)
        try {
            val multipart = MultipartBody.Builder().setType(MultipartBody.FORM).apply {
                parameters.forEach { (name, value) -> addFormDataPart(name, value) }
                files.forEach { addFormDataPart(it.parameterName, it.fileName, it.file.asRequestBody(it.contentType.toMediaType())) }
            }.build()
            val total = multipart.contentLength()
            var lastPercent = -1
            val body = CountingBody(multipart) { sent ->
                info = UploadInfo(uploadId, startTime, sent, total)
                if (info.progressPercent != lastPercent) {
                    lastPercent = info.progressPercent
                    events.progress(info)
                }
            }
            val request = Request.Builder().url(serverUrl).method(method, body).build()
            UploadServiceConfig.httpClient.newCall(request).execute().use { response ->
                val headers = LinkedHashMap<String, String>()
                response.headers.forEach { (name, value) -> headers[name] = value }
                val serverResponse = ServerResponse(response.code, response.body?.bytes() ?: ByteArray(0), headers)
                events.success(UploadInfo(uploadId, startTime, total, total), serverResponse)
            }
        } catch (e: Throwable) {
            events.error(info, e)
        }
    }

    /** Passes the body through and reports the bytes written so far. */
    private class CountingBody(private val body: RequestBody, private val onProgress: (Long) -> Unit) : RequestBody() {
        override fun contentType(): MediaType? = body.contentType()

        override fun contentLength(): Long = body.contentLength()

        override fun writeTo(sink: BufferedSink) {
            var sent = 0L
            val counting = object : ForwardingSink(sink) {
                override fun write(source: Buffer, byteCount: Long) {
                    super.write(source, byteCount)
                    sent += byteCount
                    onProgress(sent)
                }
            }.buffer()
            body.writeTo(counting)
            counting.flush()
        }
    }
}
