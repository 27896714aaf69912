/*
 * Holds the same file fields as FeedbackFiles, but the video flag is a Boolean and no serialized
 * names are declared.
 */
package com.norbelia.total.bean

data class FeedbackFilesType(val isVideo: Boolean, val qiniuKey: String)
