/*
 * Lists the media kinds a picker request may offer and maps each one to the matching AndroidX
 * PickVisualMedia type.
 */
package com.norbelia.total.image.picker

import androidx.activity.result.contract.ActivityResultContracts

enum class AGMediaType {
    /** 仅图片 */
    ImageOnly,

    /** 仅视频 */
    VideoOnly,

    /** 图片与视频 */
    ImageAndVideo;

    /**
     * Because the when is exhaustive, adding a constant requires a matching branch here.
     */
    fun toVisualMediaType(): ActivityResultContracts.PickVisualMedia.VisualMediaType {
        return when (this) {
            ImageOnly -> ActivityResultContracts.PickVisualMedia.ImageOnly
            VideoOnly -> ActivityResultContracts.PickVisualMedia.VideoOnly
            ImageAndVideo -> ActivityResultContracts.PickVisualMedia.ImageAndVideo
        }
    }
}
