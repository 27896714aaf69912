/*
 * The content of the VIP unlock prompt (AGDialogXUtils.showOpenVipTipsDialog and
 * OpenVipTipsPopupWindows): one tab per way to unlock (tabTitles: open VIP, pay with points,
 * watch an ad), the selected tab's description and its action. Open VIP leaves the prompt for the
 * VIP page; the one free day of VIP is offered while tryvip is set; paying with points needs a
 * login and shows the balance. Cancel closes the prompt without unlocking.
 */
package com.norbelia.total.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.norbelia.total.R
import com.norbelia.total.bean.VipTableBean
import com.norbelia.total.bean.VipType
import com.norbelia.total.dialog.DialogXWrapper
import com.norbelia.total.interfacee.OpenVipTipsDialogListener

/**
 * tryvip, mIntegralTotal and isLogin are read through .value, so a change the caller makes redraws
 * the content. tabSelected is a plain index: tabsSelected only reports a tap, so the caller must
 * store the new index and pass it back to move the highlight and the body. By default onClose
 * dismisses agDialogX, and does nothing when agDialogX is null.
 */
@Composable
fun VipPopupContent(
    tabTitles: List<VipTableBean>,
    tryvip: MutableState<Boolean>,
    tabSelected: Int,
    tabsSelected: (Int) -> Unit,
    listener: OpenVipTipsDialogListener,
    agDialogX: DialogXWrapper?,
    mIntegralTotal: MutableState<Long>,
    isLogin: MutableState<Boolean>,
    onIntegralUnlock: (Int) -> Unit,
    onOneDayTryOut: () -> Unit,
    onWatchAd: () -> Unit,
    onLogin: () -> Unit,
    isLargeScreen: Boolean = false,
    onClose: () -> Unit = { agDialogX?.dismiss() },
) {
    // On a large screen all four corners are rounded. Otherwise only the top corners are, and the
    // bottom edge stays square.
    val shape = if (isLargeScreen) RoundedCornerShape(20.dp) else RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(shape)
            .background(MaterialTheme.colorScheme.surface)
            .padding(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The tab row appears only with two or more tabs. With a single tab, only its body is
        // drawn.
        if (tabTitles.size > 1) {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                tabTitles.forEachIndexed { index, tab ->
                    val selected = index == tabSelected
                    // weight(1f) gives every tab an equal share of the row width, whatever the
                    // length of its title.
                    Text(
                        text = stringResource(tab.title),
                        modifier = Modifier
                            .weight(1f)
                            .clip(RoundedCornerShape(8.dp))
                            .background(
                                if (selected) MaterialTheme.colorScheme.primary
                                else MaterialTheme.colorScheme.surfaceVariant
                            )
                            .clickable { tabsSelected(index) }
                            .padding(vertical = 8.dp),
                        color = if (selected) MaterialTheme.colorScheme.onPrimary
                        else MaterialTheme.colorScheme.onSurfaceVariant,
                        fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                        textAlign = TextAlign.Center,
                        fontSize = 15.sp
                    )
                }
            }
            Spacer(modifier = Modifier.height(16.dp))
        }

        // An out-of-range tabSelected falls back to the first tab. For example, tabSelected = 5
        // with three tabs shows tab 0's body, while no tab in the row is highlighted. With an
        // empty list, tab is null and only the cancel button is drawn.
        val tab = tabTitles.getOrNull(tabSelected) ?: tabTitles.firstOrNull()
        if (tab != null) {
            Text(
                text = stringResource(tab.title),
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = tab.desc,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = stringResource(tab.frequency),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 12.sp
            )
            Spacer(modifier = Modifier.height(16.dp))
            // widthIn(max = 420.dp) after fillMaxWidth makes the buttons fill narrow dialogs but
            // stop at 420 dp on wide ones.
            val buttonModifier = Modifier
                .fillMaxWidth()
                .widthIn(max = 420.dp)
            when (tab.type) {
                VipType.VIP -> {
                    // The listener is told first and the prompt is closed after, so onOpenVipClick
                    // runs while the dialog is still showing.
                    Button(onClick = {
                        listener.onOpenVipClick()
                        onClose()
                    }, modifier = buttonModifier) {
                        Text(stringResource(R.string.open_vip))
                    }
                    // The free-day button follows tryvip on every recomposition. onOneDayTryOut is
                    // not followed by onClose here, so closing the prompt is up to the caller.
                    if (tryvip.value) {
                        OutlinedButton(onClick = onOneDayTryOut, modifier = buttonModifier) {
                            Text(stringResource(R.string.get_free_vip))
                        }
                    }
                }

                VipType.INTEGRAL -> {
                    // Without a login, this tab offers only the login button. The balance and the
                    // pay button appear once the caller sets isLogin to true.
                    if (!isLogin.value) {
                        Button(onClick = onLogin, modifier = buttonModifier) {
                            Text(stringResource(R.string.login_to_check_integral))
                        }
                    } else {
                        // The balance is appended straight after the label string, with no
                        // separator added here.
                        Text(
                            text = stringResource(R.string.integral_current) + mIntegralTotal.value,
                            color = MaterialTheme.colorScheme.onSurface,
                            fontSize = 14.sp
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                        // costIntegral() is called separately for the label and for the tap, and
                        // again on each recomposition. The price shown and the one passed to
                        // onIntegralUnlock therefore come from different calls. String.format uses
                        // the default locale.
                        Button(onClick = { onIntegralUnlock(listener.costIntegral()) }, modifier = buttonModifier) {
                            Text(String.format(stringResource(R.string.pay_for_integral), listener.costIntegral()))
                        }
                    }
                }

                VipType.AD -> {
                    // Watching an ad goes only through onWatchAd, and the prompt stays open.
                    Button(onClick = onWatchAd, modifier = buttonModifier) {
                        Text(stringResource(R.string.look_ad))
                    }
                }
            }
        }

        Spacer(modifier = Modifier.height(8.dp))
        // Cancel tells the listener first and then closes, in the same order as the open-VIP
        // button. It is shown in every case, even when there are no tabs.
        TextButton(onClick = {
            listener.onCancel()
            onClose()
        }) {
            Text(stringResource(R.string.ui_cancel))
        }
    }
}
