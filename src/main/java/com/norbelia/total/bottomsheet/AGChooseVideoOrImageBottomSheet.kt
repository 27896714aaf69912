/*
 * Shows a bottom sheet with two rows, image first and then video, above a 16dp gap. Tapping a row
 * closes the sheet and then runs the matching callback given to the constructor; both callbacks
 * default to doing nothing.
 */
package com.norbelia.total.bottomsheet

import android.os.Bundle
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.norbelia.total.R
import com.norbelia.total.bottomsheet.base.AGComposeBottomRightCloseSheetDialog

/**
 * Asks whether to pick a video or an image; the sheet closes before the chosen callback runs.
 */
class AGChooseVideoOrImageBottomSheet(
    private val onVideoClick: () -> Unit = {},
    private val onImageClick: () -> Unit = {},
) : AGComposeBottomRightCloseSheetDialog() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A sheet the system recreates has lost what it was shown with, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override val bottomContent: @Composable ColumnScope.() -> Unit
        get() = {
            ChoiceRow(stringResource(R.string.choose_image)) {
                // dismiss() comes before the callback in both rows, so a callback that opens
                // something new starts only after the sheet has been asked to close.
                dismiss()
                onImageClick()
            }
            ChoiceRow(stringResource(R.string.choose_video)) {
                dismiss()
                onVideoClick()
            }
            Spacer(Modifier.height(16.dp))
        }

    // One full-width choice. clickable comes before padding in the modifier chain, so the 16dp
    // above and below the text is part of the touch area.
    @Composable
    private fun ChoiceRow(text: String, onClick: () -> Unit) {
        Text(
            text = text,
            color = MaterialTheme.colors.onSurface,
            fontSize = 17.sp,
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .padding(vertical = 16.dp)
        )
    }
}
