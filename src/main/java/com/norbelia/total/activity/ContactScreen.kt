/*
 * Builds the contact page from a QQWechat value kept in composition state. The value starts from
 * the view model's cache for the package, or the default, and getQQAndWechat replaces it when its
 * success callback fires; a failure only shows a toast. Each row shows one contact value with an
 * action button: copy puts the value on the clipboard, and the online chat row opens its URL
 * instead.
 */
package com.norbelia.total.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norbelia.total.R
import com.norbelia.total.bean.QQWechat
import com.norbelia.total.ui.compose.AGBack
import com.norbelia.total.utils.AGWebPageUtils
import com.norbelia.total.viewmodel.AGContactViewModel
import com.hjq.toast.Toaster

/**
 * The contact page: the ways to reach support (QQ group, WeChat, e-mail and, when the server
 * offers it, an online chat), each copyable, and a way to the feedback page. The cached contacts
 * show at once and are replaced by the server's (then cached) when they arrive.
 */
@Composable
fun ContactScreen(
    onBackClick: () -> Unit,
    onToFeedBack: () -> Unit,
    viewModel: AGContactViewModel,
    appPackageName: String,
) {
    val context = LocalContext.current
    // The initial value is read only on first composition. Later changes reach the screen only
    // when the fetch callback assigns contact.
    var contact by remember {
        mutableStateOf(viewModel.getCachedContact(appPackageName) ?: QQWechat.createDefault())
    }
    // Keyed on appPackageName, so the fetch runs once per package rather than on every
    // recomposition.
    LaunchedEffect(appPackageName) {
        viewModel.getQQAndWechat(appPackageName, { contact = it }, { Toaster.show(it) })
    }
    AGBack(
        titleRes = R.string.contact_us,
        onBack = onBackClick,
        useBackCallback = true,
        content = {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                Card(modifier = Modifier.fillMaxWidth()) {
                    ContactRow(stringResource(R.string.qq), contact.qq) { copy(context, contact.qq) }
                    ContactRow(stringResource(R.string.wechat), contact.wechat) { copy(context, contact.wechat) }
                    // The e-mail row uses validEmail both for display and for the copied text.
                    ContactRow(stringResource(R.string.email), contact.validEmail) { copy(context, contact.validEmail) }
                    // The online chat row needs both the server's flag and a non-empty URL. Its
                    // button uses the open label and hands the URL to AGWebPageUtils.openUrl.
                    if (contact.showOneLineChat && contact.chatOneLineUrl.isNotEmpty()) {
                        ContactRow(stringResource(R.string.contact_online_chat), contact.chatOneLineUrl, R.string.open) {
                            AGWebPageUtils.openUrl(context, contact.chatOneLineUrl)
                        }
                    }
                }
                Button(onClick = onToFeedBack, modifier = Modifier.fillMaxWidth()) {
                    Text(stringResource(R.string.feed_back))
                }
            }
        }
    )
}

@Composable
private fun ContactRow(label: String, value: String, actionRes: Int = R.string.copy, onAction: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(label, style = MaterialTheme.typography.bodySmall)
            Text(value, style = MaterialTheme.typography.bodyLarge)
        }
        // actionRes defaults to the copy label; only the online chat row passes a different one.
        TextButton(onClick = onAction) { Text(stringResource(actionRes)) }
    }
}

private fun copy(context: Context, text: String) {
    // The copied text also serves as the clip's label, and every copy shows the same success
    // toast.
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText(text, text))
    Toaster.show(R.string.copy_success)
}
