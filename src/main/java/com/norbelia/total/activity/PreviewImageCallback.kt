/*
 * Callable that stores a tapped image URL in shared state so its preview can open.
 */
package com.norbelia.total.activity

import androidx.compose.runtime.MutableState

// 预览图片
class PreviewImageCallback(private val previewImageUrl: MutableState<String>) : (String) -> Unit {
    override fun invoke(url: String) {
        previewImageUrl.value = url
    }
}
