/*
 * Hosts the general settings screen in Compose and opens a folder picker whenever the view model
 * posts a save-location dialog request. The chosen folder is written to AppSettings for the
 * requested location. The matching list item's summary is then updated so the screen shows the new
 * path.
 */
package com.norbelia.text.activity.setting

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.norbelia.opoc.ui.FilesystemViewerData
import com.norbelia.text.R
import com.norbelia.text.activity.screen.setting.GeneralSettingScreen
import com.norbelia.text.enum_.SaveLocation
import com.norbelia.text.ui.FilesystemViewerCreator
import com.norbelia.text.util.AppSettings
import com.norbelia.text.util.PermissionChecker
import com.norbelia.text.viewmodel.GeneralSettingViewModel
import com.norbelia.total.AGBase
import co.haive.lib.common.extension.updateElement
import dagger.hilt.android.AndroidEntryPoint
import java.io.File

@AndroidEntryPoint
class GeneralSettingActivity : Hilt_GeneralSettingActivity(){

    /**
     * Obtained through the viewModels() delegate, so it survives configuration changes and is the
     * same instance the composable screen receives.
     */
    val viewModel: GeneralSettingViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        setContent {
            GeneralSettingScreen(
                viewModel
            )
        }

        // Bound to this activity's lifecycle; each non-null request whose showStatus is true opens
        // one folder dialog.
        viewModel.showSaveLocationDialog.observe(this) { dialog ->
            if (dialog == null) {
                return@observe
            }
            PermissionChecker(this)
            // pick a folder for the selected save location
            if (dialog.showStatus) {
                val dp = object : FilesystemViewerData.SelectionListenerAdapter() {
                    override fun onFsViewerSelected(request: String?, file: File?) {
                        val settings = AppSettings(this@GeneralSettingActivity)
                        when (dialog.key) {
                            SaveLocation.NoteBook -> {
                                settings.setSaveDirectory(file!!.absolutePath)
                            }

                            SaveLocation.Todo -> {
                                settings.todoFile = file!!
                            }

                            SaveLocation.QuickNote -> {
                                settings.quickNoteFile = file!!
                            }
                        }
                        settings.setRecreateMainRequired(true)
                        viewModel.saveLocationList.updateElement({ item -> item.key == dialog.key }) {
                            // file needs no !! here because the branch above already asserted it,
                            // smart-casting it to non-null; writing the MutableState refreshes the
                            // summary on screen.
                            it.summary.value = file.absolutePath
                            it
                        }
                    }

                    override fun onFsViewerConfig(variables: FilesystemViewerData.Options?) {
                        variables!!.titleText = R.string.select_storage_folder
                        // Browsing starts at the app's internal files directory.
                        variables.rootFolder = AGBase.mContext.filesDir
                    }
                }
                FilesystemViewerCreator.showFolderDialog(
                    dp,
                    this.supportFragmentManager,
                    this
                )
            }
        }
    }
}
