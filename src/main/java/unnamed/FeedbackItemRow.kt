/*
 * Renders one feedback entry as a row of a list. FeedbackItemRow picks the wrapper: in compact
 * mode it draws the shared body directly, otherwise it puts the body inside a raised, rounded Card
 * that forwards taps to onClick. The private FeedBackItem draws the body as a header row, the
 * creation date, the content text and a horizontal strip of attached files. Taps on a file go
 * straight to onFilesClick in both modes.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.norbelia.total.R
import com.norbelia.total.bean.FeedbackDto
import com.norbelia.total.bean.FeedbackFiles
import com.norbelia.total.compose.component.feedback.FeedBackFilesCompose
import com.norbelia.total.utils.AGDateUtil

/**
 * The compact flag decides two things: whether a Card and a click target exist here, and which
 * header parts and how many content lines the body shows.
 */
@Composable
fun FeedbackItemRow(
    dto: FeedbackDto,
    compact: Boolean,
    onClick: () -> Unit,
    onFilesClick: (FeedbackFiles) -> Unit
) {
    // In compact mode onClick is never attached, so this composable does not handle taps on the
    // item itself.
    if (compact) {
        FeedBackItem(dto, compact, onFilesClick)
    } else {
        // The modifiers apply in order: the surface background covers the full width, and
        // clickable comes after the 8/4 dp padding, so only the area inside that margin responds
        // to taps.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.surface)
                .padding(horizontal = 8.dp, vertical = 4.dp)
                .clickable { onClick() },
            shape = RoundedCornerShape(12.dp),
            elevation = CardDefaults.cardElevation(defaultElevation = 6.dp)
        ) {
            FeedBackItem(dto, compact, onFilesClick)
        }
    }
}

@Composable
private fun FeedBackItem(
    dto: FeedbackDto,
    compact: Boolean,
    onFilesClick: (FeedbackFiles) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surface)
            .padding(24.dp)
            .clip(RoundedCornerShape(12.dp))
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only the full layout shows the "ID:<id> <category>" title, cut to one line with an
            // ellipsis.
            if (!compact) {
                Text(
                    text = "ID:${dto.id} ${dto.category}",
                    modifier = Modifier.weight(1f),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.Bold)
                )
            } else {
                // This empty Text takes the weight of the missing title, so the badges that follow
                // still sit at the row's end.
                Text(
                    text = "",
                    modifier = Modifier.weight(1f)
                )
            }

            // The free-VIP badge appears only when freeVip equals exactly 1; any other value hides
            // it.
            if (dto.freeVip == 1) {
                Text(
                    text = stringResource(id = R.string.get_free_vip),
                    modifier = Modifier
                        .background(
                            MaterialTheme.colorScheme.tertiary.copy(alpha = 0.1f),
                            RoundedCornerShape(8.dp)
                        )
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                    color = MaterialTheme.colorScheme.tertiary,
                    style = MaterialTheme.typography.bodySmall.copy(fontWeight = FontWeight.SemiBold)
                )
            }

            if (!compact) {
                // Status codes 0, 10, 20 and 30 each have a colour and a label, and any other
                // value falls to the error colour and the unknown label. For example, status 20
                // gives the secondary colour, a background of that colour at 10% alpha, and the
                // waiting-reply text.
                val statusColor = when (dto.status) {
                    0 -> MaterialTheme.colorScheme.onSurface
                    10 -> MaterialTheme.colorScheme.primary
                    20 -> MaterialTheme.colorScheme.secondary
                    30 -> MaterialTheme.colorScheme.tertiary
                    else -> MaterialTheme.colorScheme.error
                }
                val statusBackgroundColor = statusColor.copy(alpha = 0.1f)
                val statusText = when (dto.status) {
                    0 -> stringResource(id = R.string.status_no_deal)
                    10 -> stringResource(id = R.string.status_in_process)
                    20 -> stringResource(id = R.string.status_waiting_reply)
                    30 -> stringResource(id = R.string.status_solved)
                    else -> stringResource(id = R.string.status_unknown)
                }
                // The start padding comes before the background, so the 8 dp gap next to the VIP
                // badge stays untinted.
                Text(
                    text = statusText,
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .background(statusBackgroundColor, RoundedCornerShape(8.dp))
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                    color = statusColor,
                    style = MaterialTheme.typography.bodySmall.copy(fontWeight = FontWeight.SemiBold)
                )
            }
        }

        // createTime is stored in seconds
        Text(
            text = AGDateUtil.toFormattedDate(dto.createTime * 1000L),
            modifier = Modifier.padding(top = 8.dp),
            style = MaterialTheme.typography.bodySmall
        )

        // Compact mode shows up to two lines of content, while the full layout shows one line,
        // both ending in an ellipsis.
        Text(
            text = dto.content,
            modifier = Modifier.padding(top = 8.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = if (compact) 2 else 1,
            style = MaterialTheme.typography.bodyMedium
        )

        // There is one FeedBackFilesCompose per entry of feedBackFiles, and the index is ignored.
        // An empty list adds no items.
        LazyRow(modifier = Modifier.padding(top = 8.dp)) {
            itemsIndexed(dto.feedBackFiles) { _, files ->
                FeedBackFilesCompose(files, onFilesClick)
            }
        }
    }
}
