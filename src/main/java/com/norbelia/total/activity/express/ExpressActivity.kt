/*
 * Shows courier tracking for one goods order passed in the launching intent under the key "data".
 * onCreate reads the order and either shows a failure text or hands it to ExpressScreenContent.
 * That composable starts one request through the activity's view model when it enters composition,
 * keyed on the order, and keeps the result in two pieces of Compose state: a list of tracking
 * events and an optional message. A fixed header card with copy buttons is always drawn, followed
 * by a timeline built from TimelineItem rows, or else the message card.
 */
package com.norbelia.total.activity.express

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.norbelia.total.R
import com.norbelia.total.activity.base.AGBaseActivity
import com.norbelia.total.bean.ActionBarAndStatusBar
import com.norbelia.total.bean.ExpressSubData
import com.norbelia.total.bean.GoodsOrder
import com.norbelia.total.ui.compose.AGBack
import com.norbelia.total.ui.compose.components.AGThemeCompose
import com.norbelia.total.utils.CopyTextUtils
import com.norbelia.total.viewmodel.AGExpressViewModel
import com.hjq.toast.Toaster
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ExpressActivity : Hilt_ExpressActivity() {

    /**
     * No platform action bar is requested; the screen title is passed to AGBack through titleRes
     * instead.
     */
    override val actionBarAndStatusBar: ActionBarAndStatusBar
        get() = ActionBarAndStatusBar.NoActionBar

    /**
     * The view model is created lazily on first access and is scoped to this activity, so it
     * outlives configuration changes.
     */
    val mAGExpressViewModel: AGExpressViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe cast gives null both when the extra is missing and when it holds another type;
        // either case takes the failure branch below.
        val data = intent.getSerializableExtra("data") as? GoodsOrder

        setContent {
            AGThemeCompose {
                AGBack(titleRes = R.string.view_logistics, content = {
                    if (data == null) {
                        // With no order there is nothing to query, so only the centred failure
                        // text is composed and no request is made.
                        Box(
                            modifier = Modifier.fillMaxSize(),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                stringResource(R.string.query_express_failed),
                                color = MaterialTheme.colors.onSurface.copy(alpha = 0.6f)
                            )
                        }
                    } else {
                        ExpressScreenContent(data)
                    }
                })
            }
        }
    }

    /**
     * Draws a small bordered "copy" pill that puts the given text on the clipboard and shows a
     * toast when tapped.
     */
    @Composable
    private fun CopyBadge(content: String) {
        val shape = RoundedCornerShape(6.dp)
        // The click lambda is remembered against the activity and the text, so it is rebuilt only
        // when the text to copy changes.
        val onClick = remember(this, content) {
            {
                CopyTextUtils.copyTextToBoard(context = this, text = content)
                Toaster.show(R.string.copy_success)
            }
        }
        // The border is drawn before clip and background, and clickable comes before padding, so
        // the ripple and the touch area cover the padded pill.
        Box(
            modifier = Modifier
                .border(
                    BorderStroke(
                        1.dp,
                        MaterialTheme.colors.onSurface.copy(alpha = 0.15f)
                    ),
                    shape
                )
                .clip(shape)
                .background(MaterialTheme.colors.surface)
                .clickable(onClick = onClick)
                .padding(horizontal = 10.dp, vertical = 4.dp)
        ) {
            Text(
                text = stringResource(R.string.copy),
                color = MaterialTheme.colors.primary,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }

    /**
     * Draws one event: a rail column on the left and the event text and time on the right. For
     * three events, index 0 has no upper line and a 14dp primary dot. Index 1 has lines above and
     * below its 10dp dot. Index 2 has no lower line. A single event is both first and last, so it
     * shows only its dot.
     */
    @Composable
    private fun TimelineItem(
        data: ExpressSubData,
        isFirst: Boolean,
        isLast: Boolean
    ) {
        // IntrinsicSize.Min gives the row a bounded height, taken from its tallest child, inside
        // the unbounded LazyColumn. This lets the lower rail segment's weight stretch to the
        // height of the text.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
        ) {
            Column(
                modifier = Modifier.width(32.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // This short upper segment is transparent for the first event, so the rail starts
                // at the newest dot and does not run above it.
                Box(
                    modifier = Modifier
                        .width(2.dp)
                        .height(10.dp)
                        .background(
                            if (isFirst) Color.Transparent
                            else MaterialTheme.colors.onSurface.copy(alpha = 0.15f)
                        )
                )
                Box(
                    modifier = Modifier
                        .size(if (isFirst) 14.dp else 10.dp)
                        .background(
                            if (isFirst) MaterialTheme.colors.primary
                            else MaterialTheme.colors.onSurface.copy(alpha = 0.3f),
                            CircleShape
                        )
                )
                // The lower segment fills the rest of the row height, including the text column's
                // 20dp bottom padding. This joins it to the next row's upper segment; it is
                // transparent for the last event.
                Box(
                    modifier = Modifier
                        .width(2.dp)
                        .weight(1f)
                        .background(
                            if (isLast) Color.Transparent
                            else MaterialTheme.colors.onSurface.copy(alpha = 0.15f)
                        )
                )
            }

            Spacer(modifier = Modifier.width(10.dp))

            // The bottom padding here, not list spacing, separates events, so the rail runs
            // through the gap without a break.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(bottom = 20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The first entry is drawn bold in the primary colour to mark it apart from the
                // rest.
                Text(
                    text = data.context,
                    color = if (isFirst) MaterialTheme.colors.primary
                    else MaterialTheme.colors.onSurface,
                    lineHeight = 20.sp,
                    style = MaterialTheme.typography.body2.copy(
                        fontWeight = if (isFirst) FontWeight.Bold else FontWeight.Normal
                    )
                )
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = data.time,
                    color = MaterialTheme.colors.onSurface.copy(alpha = if (isFirst) 0.8f else 0.5f),
                    style = MaterialTheme.typography.caption
                )
            }
        }
    }

    @Composable
    private fun ExpressScreenContent(data: GoodsOrder) {
        // Both values are Compose state, so writing them from the request callbacks recomposes the
        // list below.
        val dataExpress = remember { mutableStateListOf<ExpressSubData>() }
        // A null message means no error or failure text has been produced yet.
        val msg = remember { mutableStateOf<String?>(null) }

        // The effect is keyed on the order, so the request runs once when the composable appears
        // and again only if a different order is passed.
        LaunchedEffect(data) {
            // The loading indicator is shown before the request, and both callbacks below dismiss
            // it before they touch state.
            showLoading()
            mAGExpressViewModel.getExpress(
                data.receipt_phone,
                data.courier_company_code,
                data.tracking_number,
                onSuccess = {
                    dismissLoading()
                    // On return code 500 the server message is shown only for orders with status 1
                    if (it.returnCode == 500) {
                        if (data.status == 1) {
                            msg.value = it.message
                        } else {
                            // Orders with any other status get the generic localized failure text
                            // in place of the server message.
                            msg.value = getString(R.string.query_express_failed)
                        }
                    } else {
                        // The list is cleared before the new events are added, so a repeated
                        // response replaces the timeline instead of appending to it.
                        dataExpress.clear()
                        dataExpress.addAll(it.data)
                    }
                },
                onError = {
                    dismissLoading()
                    msg.value = it
                }
            )
        }

        // The list spaces items 16dp apart. The header item comes first, then either the events or
        // the message.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colors.background)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            item {
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(14.dp),
                    backgroundColor = MaterialTheme.colors.surface,
                    elevation = 2.dp
                ) {
                    Column(
                        modifier = Modifier.padding(16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The weight lets long company and tracking text wrap while leaving
                            // room for the copy badge at the row's end.
                            Text(
                                text = "${data.courier_company}：${data.tracking_number}",
                                modifier = Modifier.weight(1f),
                                color = MaterialTheme.colors.onSurface,
                                style = MaterialTheme.typography.subtitle1.copy(
                                    fontWeight = FontWeight.Bold
                                )
                            )
                            // Only the tracking number is copied, not the company name shown in
                            // front of it.
                            CopyBadge(data.tracking_number)
                        }
                        Spacer(modifier = Modifier.height(10.dp))
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The localized label and the trade number are joined by plain
                            // concatenation, so any separator must come from the string resource.
                            Text(
                                text = stringResource(R.string.order_no_s) + data.out_trade_no,
                                modifier = Modifier.weight(1f),
                                color = MaterialTheme.colors.onSurface.copy(alpha = 0.7f),
                                style = MaterialTheme.typography.body2
                            )
                            CopyBadge(data.out_trade_no)
                        }
                        Spacer(modifier = Modifier.height(10.dp))
                        Text(
                            text = stringResource(R.string.receipt_address_s) + data.receipt_address,
                            color = MaterialTheme.colors.onSurface.copy(alpha = 0.7f),
                            lineHeight = 20.sp,
                            style = MaterialTheme.typography.body2
                        )
                    }
                }
            }

            // Events take precedence over a message. When both are absent, as while the request is
            // still running, only the header card is shown.
            if (dataExpress.isNotEmpty()) {
                item {
                    // Together with spacedBy this 1dp item puts 16 + 1 + 16 = 33dp between the
                    // header card and the first event.
                    Spacer(modifier = Modifier.height(1.dp))
                }
                // isLast compares against the current list size. With five events, only index 4
                // gets no lower rail segment.
                itemsIndexed(dataExpress) { index, item ->
                    TimelineItem(
                        data = item,
                        isFirst = index == 0,
                        isLast = index == dataExpress.size - 1
                    )
                }
            } else if (msg.value != null) {
                item {
                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(12.dp),
                        backgroundColor = MaterialTheme.colors.surface,
                        elevation = 1.dp
                    ) {
                        // This branch only runs when the message is non-null; the elvis fallback
                        // keeps the Text argument non-null.
                        Text(
                            text = msg.value ?: "",
                            modifier = Modifier.padding(20.dp),
                            color = MaterialTheme.colors.onSurface.copy(alpha = 0.6f),
                            style = MaterialTheme.typography.body2
                        )
                    }
                }
            }
        }
    }
}
