package com.norbelia.total.image.compat

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher

/**
 * Opens a gallery screen (such as MaterialGalleryActivity) with its two configs: what to pick
 * (GalleryUtils.createGalleryConfigs) and how the screen looks
 * (GalleryUtils.createMaterialGalleryConfig). The screen answers through the launcher: RESULT_OK
 * with the picked ScanEntity list under RESULT_ENTITIES (read by GalleryResultCallback).
 */
object Gallery {

    const val EXTRA_GALLERY_CONFIGS = "gallery_configs"
    const val EXTRA_UI_CONFIGS = "gallery_ui_configs"
    const val RESULT_ENTITIES = "gallery_result_entities"

    fun startGallery(
        activity: Activity,
        galleryConfigs: Bundle,
        uiConfigs: Bundle,
        galleryActivity: Class<*>,
        launcher: ActivityResultLauncher<Intent>
    ) {
        val intent = Intent(activity, galleryActivity)
            .putExtra(EXTRA_GALLERY_CONFIGS, galleryConfigs)
            .putExtra(EXTRA_UI_CONFIGS, uiConfigs)
        launcher.launch(intent)
    }
}
