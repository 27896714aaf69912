/*
 * Hosts the text-to-speech navigation graph of three routes, all sharing one AGTTSViewModel. The
 * example and timbre-list screens write the user's choice into the model and then pop back, so the
 * home screen reads the updated text or timbre when it is shown again.
 */
package com.norbelia.total.activity.tts.screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.norbelia.total.activity.base.AGBaseActivity
import com.norbelia.total.viewmodel.AGTTSViewModel

@Composable
internal fun AGTTSScreen(
    model: AGTTSViewModel,
    navController: NavHostController,
    activity: AGBaseActivity
) {

    // Opening the graph lands on home; the other two routes are reached by navigating to these
    // exact route strings.
    NavHost(navController = navController, startDestination = "home") {
        composable("home") {
            AGTTSTextMain(model, navController, activity)
        }

        composable("example") {
            // Picking an example replaces the whole field value, so the previous text and cursor
            // position are discarded.
            AGExampleScreen(navController = navController, onSelectExample = { text ->
                model.text.value = TextFieldValue(text)
                navController.navigateUp()
            })
        }


        composable("timbre-list") {
            AGTimbreListScreen(state = model.timbreListData, onItemSelect = { timbre ->
                // 选择音色，更新当前音色或当前对话项音色
                if (model.isDialogueMode.value) {
                    model.updateDialogueTimbre(model.activeDialogueIndex.value, timbre)
                } else {
                    model.currentTimbre.value = timbre
                }
                navController.navigateUp()
            }, onPlayPreview = { timbre ->
                model.playPreviewTimbre(timbre)
            }, previewingTimbreUrl = model.previewingTimbreUrl.value,
                isPreviewPlaying = model.isPreviewPlaying.value
            )
        }
    }

}
