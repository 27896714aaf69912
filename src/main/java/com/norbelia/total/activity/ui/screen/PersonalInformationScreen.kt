/*
 * Shows the signed-in user's profile from userLiveData, which is observed as Compose state.
 * Everything below the title sits inside userInfo?.let, so the screen stays empty until the info
 * arrives. An avatar tap passes galleryLauncher and activity to onChangeAvatarClick. The nickname
 * is edited in local state seeded from the server value, and Modify sends the trimmed text to
 * changeNickname. The phone and e-mail rows appear only when those fields are non-empty.
 */
package com.norbelia.total.activity.ui.screen

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norbelia.total.R
import com.norbelia.total.activity.AGPersonalInformationActivity
import com.norbelia.total.activity.ui.item.ComposeAvatar
import com.norbelia.total.ui.compose.AGBack
import com.norbelia.total.ui.compose.components.AGThemeCompose
import com.norbelia.total.viewmodel.AGUserViewModel

/**
 * The signed-in user's profile: the avatar (tap to pick and upload a new one), the nickname
 * (edited and saved here) and the phone number and e-mail address the account has.
 */
@Composable
fun PersonalInformationScreen(
    viewModel: AGUserViewModel,
    galleryLauncher: ActivityResultLauncher<Intent>,
    activity: AGPersonalInformationActivity
) {
    // The theme wraps the whole screen here, so the caller does not need to apply it.
    AGThemeCompose {
        val userInfo by viewModel.userLiveData.observeAsState()
        var nickname by remember { mutableStateOf("") }
        // The field starts from the nickname the server has, once it is known.
        LaunchedEffect(userInfo?.nickname) {
            // The effect runs again whenever the server nickname changes, and it then replaces any
            // unsaved text in the field; a null userInfo gives "".
            nickname = userInfo?.nickname ?: ""
        }
        AGBack(
            titleRes = R.string.personal_information,
            content = {
                Column(modifier = Modifier.padding(16.dp).fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                    // clickable comes after size(100.dp) and padding(10.dp), so only the inner
                    // 80dp square responds to taps.
                    userInfo?.let { info ->
                        ComposeAvatar(
                            loginInfo = info,
                            modifier = Modifier
                                .size(100.dp)
                                .padding(10.dp)
                                .clickable { viewModel.onChangeAvatarClick(galleryLauncher, activity) }
                        )
                        Spacer(modifier = Modifier.height(16.dp))
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            OutlinedTextField(
                                value = nickname,
                                onValueChange = { nickname = it },
                                modifier = Modifier.weight(1f),
                                label = { Text(stringResource(R.string.nickname)) },
                                singleLine = true,
                            )
                            Spacer(modifier = Modifier.width(8.dp))
                            // The button needs non-blank text whose trimmed form differs from the
                            // server value. With the server value "Ann", the text " Ann " leaves
                            // it disabled, while "Anna" enables it.
                            Button(
                                onClick = { viewModel.changeNickname(nickname.trim()) },
                                enabled = nickname.isNotBlank() && nickname.trim() != info.nickname
                            ) {
                                Text(stringResource(R.string.modify))
                            }
                        }
                        Spacer(modifier = Modifier.height(16.dp))
                        // The phone number is shown as getFormatPhone formats it, not as the raw
                        // phone_number.
                        if (info.phone_number.isNotEmpty()) {
                            InfoRow(stringResource(R.string.phone_number), info.getFormatPhone())
                        }
                        if (info.email.isNotEmpty()) {
                            InfoRow(stringResource(R.string.email), info.email)
                        }
                    }
                }
            }
        )
    }
}

/**
 * The label takes weight(1f), which pushes the value to the end of the row.
 */
@Composable
private fun InfoRow(label: String, value: String) {
    Row(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        Text(text = label, modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
        Text(text = value, style = MaterialTheme.typography.bodyLarge)
    }
}
