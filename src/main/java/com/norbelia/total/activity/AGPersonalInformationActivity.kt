/*
 * Shows the user's profile and lets them replace the avatar. PersonalInformationScreen receives
 * galleryLauncher, and the picked images come back through GalleryResultCallback. A non-empty
 * selection is uploaded by fileViewModel under a generated name, and the returned key is passed to
 * changeAvatar on the user view model. A loading dialog covers the upload: progress callbacks
 * update its text, and it is dismissed on success or failure.
 */
package com.norbelia.total.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.norbelia.total.activity.ui.screen.PersonalInformationScreen
import com.norbelia.total.image.compat.Gallery
import com.norbelia.total.image.compat.extensions.callbacks.GalleryResultCallback
import com.norbelia.total.image.gallery.entity.ScanEntity
import com.norbelia.total.image.material.activity.MaterialGalleryActivity
import com.norbelia.total.image.sample.callbacks.SimpleGalleryListener
import com.norbelia.total.image.utils.GalleryUtils
import com.norbelia.total.utils.LL
import com.norbelia.total.utils.NasUtils
import com.norbelia.total.viewmodel.AGFileViewModel
import com.norbelia.total.viewmodel.AGUserViewModel
import com.hjq.toast.Toaster
import dagger.hilt.android.AndroidEntryPoint
import kotlin.io.extension

@AndroidEntryPoint
class AGPersonalInformationActivity : Hilt_AGPersonalInformationActivity() {

    val viewModel: AGUserViewModel by viewModels()
    val fileViewModel: AGFileViewModel by viewModels()
    private val TAG = "AGPersonalInformationAc"
    /**
     * Registered at construction time, as registerForActivityResult requires. A null or empty
     * result list is ignored, so uploadtoNas always receives at least one entry.
     */
    private val galleryLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        GalleryResultCallback(SimpleGalleryListener(this) { list ->
            if (!list.isNullOrEmpty()) {
                uploadtoNas(list)
            }
        })
    )

    /**
     * Only list[0] is uploaded, and extra selections are ignored. If getFileFromScanEntity returns
     * null, nothing happens and no loading dialog appears.
     */
    private fun uploadtoNas(list: List<ScanEntity>) {
        val fileFromScanEntity = GalleryUtils.getFileFromScanEntity(this, list[0])
        fileFromScanEntity?.let {
            // fall back to "jpg" when the file has no extension
            val extension = it.extension
            // For example, "face.png" keeps the "png" suffix, while a file named "face" has an
            // empty extension and is sent as "jpg".
            val networkRequestFileSuffix = if (extension.isEmpty()) "jpg" else extension
            val fileName = NasUtils.getFileName(
                "image/avatar_user", networkRequestFileSuffix, true
            )
            // The same showLoading call is repeated from the progress callback, so the dialog text
            // is replaced in place rather than stacked.
            showLoading(com.norbelia.total.R.string.uploading)
            fileViewModel.uploadFileByBig(
                this,
                this,
                it,
                fileName,
                onSuccess = { pathKey ->
                    this.dismissLoading()
                    LL.e(TAG, "new key $pathKey")
                    viewModel.changeAvatar(pathKey)
                },
                onFailed = { msg ->
                    this.dismissLoading()
                    Toaster.show(
                        "${getString(com.norbelia.total.R.string.uc_upload_fail)}:${msg}"
                    )
                },
                onMyProgress = {
                    val progress: Int = it.toInt()
                    showLoading(
                        "${
                            getString(com.norbelia.total.R.string.uploading)
                        }:$progress%"
                    )
                }
            )
        }
    }

    /**
     * Opens the gallery for one image; the pick comes back through galleryLauncher.
     */
    fun pickAvatar() {
        Gallery.startGallery(
            this,
            GalleryUtils.createGalleryConfigs(this, false, 1, true),
            GalleryUtils.createMaterialGalleryConfig(this, com.norbelia.total.R.string.person_avatar),
            MaterialGalleryActivity::class.java,
            galleryLauncher
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate reruns after configuration changes while the view-model instance survives, so
        // user info is requested again on each recreation.
        viewModel.getUserInfo()
        setContent {
            PersonalInformationScreen(
                viewModel = viewModel,
                galleryLauncher,
                this
            )
        }
    }
}
