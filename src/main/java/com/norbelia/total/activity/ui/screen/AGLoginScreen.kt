/*
 * Wraps the shared login screen in AGThemeCompose for the login activity, passing the view model,
 * activity and success callback straight through with a default Modifier.
 */
package com.norbelia.total.activity.ui.screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.norbelia.total.activity.AGLoginActivity
import com.norbelia.total.ui.compose.AGLoginScreen
import com.norbelia.total.ui.compose.components.AGThemeCompose
import com.norbelia.total.viewmodel.AGThirtyViewModel

/**
 * onLoginSuccess is handed on unchanged; this function adds no login logic of its own.
 */
@Composable
fun AGMainLoginScreen(
    model: AGThirtyViewModel,
    activity: AGLoginActivity,
    onLoginSuccess: () -> Unit,
) {

    AGThemeCompose {
        AGLoginScreen(
            model = model,
            modifier = Modifier,
            activity = activity,
            onLoginSuccess = onLoginSuccess
        )
    }
}
