/*
 * Shows the user's feedback list in a Compose navigation host and wires its callbacks to activity
 * actions. Adding feedback opens a form screen for a result, tapping a media item opens a video or
 * image preview, and a long press asks for confirmation before deleting. The view model owns the
 * list. A successful return from the form calls refreshFeedbackList, so new entries appear. A
 * completed delete pops one destination off the host's back stack.
 */
package com.norbelia.total.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.navigation.compose.rememberNavController
import com.norbelia.total.compose.component.feedback.FeedBackListNavHost
import com.norbelia.total.dialog.AGDialogUtils
import com.norbelia.total.utils.AGPageUtils
import com.norbelia.total.utils.AGSettingPageUtils
import com.norbelia.total.viewmodel.AGFeedBackViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AGFeedbackListActivity : Hilt_AGFeedbackListActivity() {
    val viewModel: AGFeedBackViewModel by viewModels()
    /**
     * The launcher is created as a property initializer, before the activity starts, because
     * registerForActivityResult must be called before the STARTED state. Only RESULT_OK refreshes
     * the list, so a cancelled form leaves it unchanged.
     */
    val addNewFeedBack: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK) {
            viewModel.refreshFeedbackList()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 隐藏 actionbar
        supportActionBar?.hide()
        setSupportActionBar(null)

        setContent {
            // The remembered controller survives recomposition, and the delete callback captures
            // this same instance so popBackStack acts on this host's stack.
            val controller = rememberNavController()
            FeedBackListNavHost( model = viewModel,
                controller = controller,
                onAddClick = {
                    addNewFeedBack.launch(
                        AGSettingPageUtils.feedBackIntent(
                            this,
                            title = "",
                            content = "",
                            fileList = "",
                            coverList = "",
                            appType = "意见反馈",
                            useType = false
                        )
                    )
                },
                onFilesClick = {
                    if (it.isVideo == 1){
                        AGPageUtils.previewVideo(this,it.qiniuKey)
                    } else {
                        AGPageUtils.previewImage(this,it.qiniuKey)
                    }
                },
                onFeedbackAction = { it ->
                    AGDialogUtils.showConfirmDelete(this){
                        // The delete runs only from the dialog's confirm action, and the back
                        // stack is popped only after the view model calls the completion lambda.
                        viewModel.deleteFeedback(it.id) {
                            controller.popBackStack()
                        }
                    }
                }
            )
        }
    }
}
