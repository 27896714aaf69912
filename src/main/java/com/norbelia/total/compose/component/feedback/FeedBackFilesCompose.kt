/*
 * Renders one attachment of a feedback entry as a tappable item: an image shows as a rounded
 * network thumbnail, and a video shows as a tinted text chip. Either form hands the same item back
 * through onViewFile, so opening or previewing the file is left to the caller.
 */
package com.norbelia.total.compose.component.feedback

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.norbelia.total.R
import com.norbelia.total.bean.FeedbackFiles
import com.norbelia.total.compose.ext.noneIndicationClickable
import com.norbelia.total.compose.weight.NetworkImage

@Composable
fun FeedBackFilesCompose(item: FeedbackFiles, onViewFile: (FeedbackFiles) -> Unit) {
    // An isVideo value of 0 selects the image branch; any other value, not only 1, falls through
    // to the video chip.
    if (0 == item.isVideo) {
        // Modifier order matters here: the 8dp start padding sits outside the 100dp box, the inner
        // 3dp padding shrinks the picture to 94dp square, and the clip rounds that inner area,
        // which is also the only region that takes taps.
        NetworkImage(
            url = item.qiniuKey,
            contentDescription = stringResource(R.string.feedback_image),
            modifier = Modifier
                .padding(start = 8.dp)
                .size(100.dp)
                .padding(3.dp)
                .clip(RoundedCornerShape(12.dp)).noneIndicationClickable {
                    onViewFile(item)
                }
        )
    } else {
        Text(
            text = stringResource(R.string.preview_video),
            modifier = Modifier
                .padding(start = 8.dp)
                .background(
                    color = MaterialTheme.colorScheme.primary.copy(alpha = 0.1f),
                    shape = RoundedCornerShape(8.dp)
                )
                .padding(horizontal = 8.dp, vertical = 4.dp)
                .noneIndicationClickable {
                    onViewFile(item)
                },
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.bodySmall.copy(fontWeight = FontWeight.SemiBold)
        )
    }
}
