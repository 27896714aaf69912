// Stand-in for Android Upload Service's ServerResponse (net.gotev.uploadservice.network): the HTTP code,
// body and headers the server answered an upload with.
package net.gotev.uploadservice.network

data class ServerResponse(
    val code: Int,
    val body: ByteArray,
    val headers: LinkedHashMap<String, String>,
) {
    val bodyString: String
        get() = String(body, Charsets.UTF_8)

    val isSuccessful: Boolean
        get() = code in 200..399
}
