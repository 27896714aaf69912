/*
 * Shows the user's withdrawal records as a paged, scrollable list of cards. On creation the
 * activity sets its Compose content to WithDrawHistoryScreen inside AGThemeCompose. The screen
 * collects the view model's paging flow and shows either AGEmpty or a LazyColumn in which
 * WithDrawItem draws each loaded record. Each card shows the amount, a status label and colour
 * taken from WithDrawUtils, the creation time, and a reply message when one exists. The activity
 * extends the generated Hilt base class so that Hilt can inject it.
 */
package com.norbelia.total.activity.integral

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Scaffold
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.compose.collectAsLazyPagingItems
import com.norbelia.total.R
import com.norbelia.total.bean.WithdrawHistory
import com.norbelia.total.ui.AGEmpty
import com.norbelia.total.ui.compose.AGText33
import com.norbelia.total.ui.compose.components.AGThemeCompose
import com.norbelia.total.utils.WithDrawUtils
import com.norbelia.total.viewmodel.AGWithdrawHistoryViewModel
import dagger.hilt.android.AndroidEntryPoint
import unnamed.CardModify

@AndroidEntryPoint
class WithdrawHistoryActivity : Hilt_WithdrawHistoryActivity() {

    /**
     * viewModels() creates the instance lazily on first access and scopes it to this activity, so
     * the same view model survives configuration changes such as rotation.
     */
    val viewModel: AGWithdrawHistoryViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {

            AGThemeCompose {
                WithDrawHistoryScreen()
            }
        }

    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun WithDrawHistoryScreen() {
        // The paddingValues from this Scaffold are applied only to the list, which keeps rows out
        // from under the top bar; AGEmpty is drawn without that padding.
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { },
                    navigationIcon = {
                        IconButton(onClick = { finish() }) {
                        }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = MaterialTheme.colorScheme.surface,
                        navigationIconContentColor = MaterialTheme.colorScheme.onSurface,
                        titleContentColor = MaterialTheme.colorScheme.onSurface
                    )
                )
            },
            backgroundColor = MaterialTheme.colorScheme.background
        ) { paddingValues ->
            val lazyPagingItems = viewModel.historyPagingSource.collectAsLazyPagingItems()
            // itemCount stays at 0 until the first page arrives, so AGEmpty is shown both while
            // the first load is running and when the result is empty.
            if (lazyPagingItems.itemCount == 0) {
                AGEmpty()
            } else {
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(MaterialTheme.colorScheme.background)
                        .padding(paddingValues)
                ) {
                    // Reading lazyPagingItems[index] tells the pager which position is being
                    // displayed, and the pager loads further pages as the user nears the end. A
                    // null entry is a placeholder that has not loaded yet, and that row draws
                    // nothing.
                    items(count = lazyPagingItems.itemCount) { index ->
                        val history = lazyPagingItems[index] ?: return@items
                        WithDrawItem(history)
                    }
                }
            }
        }
    }

    @Composable
    private fun WithDrawItem(history: WithdrawHistory) {
        CardModify({

            Row (verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
                // String.format fills the format specifier in the withdraw_amount resource with
                // history.amount using the default locale. If the specifier does not fit the type
                // of amount, String.format throws at composition time.
                Text(
                    text = String.format(stringResource(R.string.withdraw_amount), history.amount),
                    fontSize = 16.sp,
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.SemiBold
                )

                Spacer(modifier = Modifier.width(8.dp))
            }
            Spacer(modifier = Modifier.height(8.dp))
            Row (verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {

                Text(
                    text = stringResource(id = R.string.withdraw_status),
                    fontSize = 16.sp,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontWeight = FontWeight.SemiBold
                )

                Spacer(modifier = Modifier.width(8.dp))


                // getStatusStr must return a string resource id for stringResource to resolve.
                // getStatusColor supplies the Color for the same status, so the label and its
                // colour always match.
                Text(
                    text = stringResource(id = WithDrawUtils.getStatusStr(history.status)),
                    fontSize = 16.sp,
                    color = WithDrawUtils.getStatusColor(history.status),
                    fontWeight = FontWeight.SemiBold
                )
            }
            Spacer(modifier = Modifier.height(8.dp))

            Row (verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {

                // created_at is appended after a single space exactly as stored, with no date
                // formatting.
                Text(
                    text = stringResource(id = R.string.create_time_s) + " ${history.created_at}",
                    fontSize = 16.sp,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontWeight = FontWeight.SemiBold
                )
            }

            // The spacer and the reply row are both inside this check, so a card with no reply
            // message does not end with a blank gap.
            if (history.replay_msg.isNotEmpty()) {
                Spacer(modifier = Modifier.height(8.dp))

                Row (verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
                    AGText33(text = stringResource(R.string.system_replay_msg))
                    Spacer(modifier = Modifier.width(5.dp))
                    AGText33(text = history.replay_msg)
                }
            }

        })
    }
}
