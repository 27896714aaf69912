/*
 * Persists a Uri in the default MMKV store as its string form. On load, the Uri is returned only
 * if the content resolver can still open it, so callers get null both for a missing key and for a
 * Uri that no longer opens.
 */
package com.norbelia.total.utils

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.net.Uri
import com.norbelia.total.AGBase
import com.tencent.mmkv.MMKV

object MMKVUriSaveUtils {

    fun saveUri(key: String, uri: Uri?) {
        val mmkv = MMKV.defaultMMKV()
        if (uri != null) {
            mmkv.encode(key, uri.toString())
        } else {
            // A null Uri clears the key instead of storing text, so a later loadUri returns null.
            mmkv.remove(key)
        }
    }

    @SuppressLint("Recycle")
    fun loadUri(key: String): Uri? {
        val mContext = AGBase.mContext
        val mmkv = MMKV.defaultMMKV()
        val uriString = mmkv.decodeString(key)
        if (uriString != null) {
            val uri = Uri.parse(uriString)
            try {
                val contentResolver: ContentResolver = mContext.contentResolver
                // Opening and closing a stream only checks that the Uri is still readable; any
                // exception from the open makes loadUri return null.
                contentResolver.openInputStream(uri)?.close()
                return uri
            } catch (e: Exception) {
                // If the Uri can no longer be opened, return null
                return null
            }
        }
        return null
    }

}
