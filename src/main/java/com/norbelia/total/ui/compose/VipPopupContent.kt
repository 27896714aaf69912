package com.norbelia.total.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norbelia.total.R
import com.norbelia.total.ads.AnGuoAds
import com.norbelia.total.ads.PlatformAdsUtils
import com.norbelia.total.bean.VipTableBean
import com.norbelia.total.bean.VipType
import com.norbelia.total.dialog.DialogXWrapper
import com.norbelia.total.interfacee.OpenVipTipsDialogListener

/**
 * The content of the unlock popup (AGDialogXUtils.showOpenVipTipsDialog): one tab per way to
 * unlock (tabTitles: VIP, points), the selected tab's description and its action, a one-day
 * try-out while the user may still claim it, and a rewarded ad where ads run. Closing only
 * dismisses the popup; the action is granted by the callbacks alone.
 */
@Composable
fun VipPopupContent(
    tabTitles: List<VipTableBean>,
    tryvip: State<Boolean>,
    tabSelected: Int,
    tabsSelected: (Int) -> Unit,
    listener: OpenVipTipsDialogListener,
    agDialogX: DialogXWrapper,
    mIntegralTotal: State<Long>,
    isLogin: State<Boolean>,
    onIntegralUnlock: (Int) -> Unit,
    onOneDayTryOut: () -> Unit,
    onWatchAd: () -> Unit,
    onLogin: () -> Unit,
    isLargeScreen: Boolean,
) {
    val corner = if (isLargeScreen) RoundedCornerShape(20.dp) else RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
    Surface(shape = corner, color = MaterialTheme.colorScheme.surface) {
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = stringResource(R.string.vip_function),
                    style = MaterialTheme.typography.titleMedium,
                    modifier = Modifier.weight(1f)
                )
                IconButton(onClick = { agDialogX.dismiss() }) {
                    Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.cancel))
                }
            }
            if (tabTitles.size > 1) {
                TabRow(selectedTabIndex = tabSelected.coerceIn(0, tabTitles.size - 1)) {
                    tabTitles.forEachIndexed { index, bean ->
                        Tab(
                            selected = index == tabSelected,
                            onClick = { tabsSelected(index) },
                            text = { Text(stringResource(bean.title)) }
                        )
                    }
                }
            }
            val tab = tabTitles.getOrNull(tabSelected)
            Column(
                modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                if (tab != null) {
                    Text(text = tab.desc, style = MaterialTheme.typography.bodyMedium)
                    Text(text = stringResource(tab.frequency), style = MaterialTheme.typography.bodySmall)
                    when (tab.type) {
                        VipType.VIP -> {
                            Button(onClick = {
                                listener.onOpenVipClick()
                                agDialogX.dismiss()
                            }, modifier = Modifier.fillMaxWidth()) {
                                Text(stringResource(R.string.open_vip))
                            }
                            if (tryvip.value) {
                                OutlinedButton(onClick = onOneDayTryOut, modifier = Modifier.fillMaxWidth()) {
                                    Text(stringResource(R.string.get_free_vip))
                                }
                            }
                        }

                        VipType.INTEGRAL -> {
                            if (isLogin.value) {
                                Text(
                                    text = stringResource(R.string.my_integral) + ": " + mIntegralTotal.value,
                                    style = MaterialTheme.typography.bodyMedium
                                )
                                Button(
                                    onClick = { onIntegralUnlock(listener.costIntegral()) },
                                    modifier = Modifier.fillMaxWidth()
                                ) {
                                    Text(stringResource(R.string.cost_integral))
                                }
                            } else {
                                Button(onClick = onLogin, modifier = Modifier.fillMaxWidth()) {
                                    Text(stringResource(R.string.login_to_check_integral))
                                }
                            }
                        }

                        VipType.AD -> {}
                    }
                }
                // A rewarded ad is offered only where an ad network runs.
                if (AnGuoAds.canUse() && !PlatformAdsUtils.isAdSpecial()) {
                    OutlinedButton(onClick = onWatchAd, modifier = Modifier.fillMaxWidth()) {
                        Text(stringResource(R.string.look_reward_ad))
                    }
                }
            }
        }
    }
}
