/*
 * Hosts a two-screen feedback flow inside the app theme, with a list route and a detail route that
 * share one view model. Tapping a list item stores it as the model's selected feedback, navigates
 * to the detail route, and then calls refreshConversionList. The detail route reads that selection
 * back. File taps and delete actions go to the caller's callbacks, and back pops the stack.
 */
package com.norbelia.total.compose.component.feedback

import androidx.compose.foundation.background
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.norbelia.total.bean.FeedbackDto
import com.norbelia.total.bean.FeedbackFiles
import com.norbelia.total.ui.compose.components.AGThemeCompose
import com.norbelia.total.viewmodel.AGFeedBackViewModel

@Composable
fun FeedBackListNavHost(
    model: AGFeedBackViewModel,
    controller: NavHostController,
    onAddClick: () -> Unit,
    onFilesClick: (FeedbackFiles) -> Unit,
    onFeedbackAction: (FeedbackDto) -> Unit
) {

    AGThemeCompose {
        NavHost(navController = controller, startDestination = "feedbackList", modifier = Modifier.background(MaterialTheme.colors.background)) {
            composable("feedbackList") {
                FeedbackListScreen(
                    model = model,
                    onItemClick = {
                        model.selectFeedback(it)
                        controller.navigate("feedbackDetail")
                        model.refreshConversionList()
                    },
                    onFabClick = onAddClick,
                    onFileClick = onFilesClick,
                )
            }
            // This route string must match the one passed to navigate in the list's item click, or
            // the navigation call fails.
            composable("feedbackDetail") {
                val feedback = model.selectedFeedback
                // If nothing is selected, for example when this route is reached without a list
                // tap, the route renders nothing.
                if (feedback != null) {
                    FeedbackDetailScreen(
                        viewModel = model,
                        feedback = feedback,
                        onBackClick = { controller.popBackStack() },
                        onViewFile = onFilesClick,
                        onDeleteClick = {
                            onFeedbackAction(it)
                        }
                    )
                }
            }
        }
    }
}
