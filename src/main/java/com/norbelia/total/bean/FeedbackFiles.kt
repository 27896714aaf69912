/*
 * Pairs an attached file's storage key with an integer video flag.
 */
package com.norbelia.total.bean

import com.google.gson.annotations.SerializedName

/**
 * Only qiniuKey is renamed, so isVideo serializes under its own name.
 */
data class FeedbackFiles(@SerializedName("qiniu_key") val qiniuKey: String, val isVideo: Int)
