/*
 * The invite page: the signed-in user's invite code (to copy and pass on), how many friends it has
 * brought and how many more make the VIP permanent, the commission earned, the invited friends,
 * and binding the invite code of the user who invited them (once). Not signed in, it asks for a
 * login first.
 */
package com.norbelia.total.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.norbelia.total.R
import com.norbelia.total.activity.ui.screen.AGLoadingScreen
import com.norbelia.total.activity.ui.screen.AGErrorScreen
import com.norbelia.total.activity.integral.withdraw.WithDrawBindPhone
import com.norbelia.total.bean.InviteInfoData
import com.norbelia.total.ui.compose.components.AGThemeCompose
import com.norbelia.total.utils.AGLoginMigrationHelper
import com.norbelia.total.utils.AGV2UserUtils
import com.norbelia.total.utils.CopyTextUtils
import com.norbelia.total.viewmodel.AGInviteViewModel
import com.hjq.toast.Toaster
import dagger.hilt.android.AndroidEntryPoint
import unnamed.CardModify

@AndroidEntryPoint
class AGInviteActivity : Hilt_AGInviteActivity() {

    /**
     * Holds inviteInfo and isLoading, which InviteScreen reads, and performs fetchInviteInfo and
     * bindInviteCode. It is scoped to the activity, so it outlives a configuration change while
     * the activity does not.
     */
    private val viewModel: AGInviteViewModel by viewModels()

    /**
     * Compose state, so flipping it swaps the login prompt for the invite content. It is seeded
     * when the activity is constructed, read again on each resume, and set to true by the login
     * callback.
     */
    private val isLogin = mutableStateOf(AGV2UserUtils.isLogin())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AGThemeCompose {
                InviteScreen()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Read again on every resume, since the sign-in state can change while this page is
        // stopped.
        isLogin.value = AGV2UserUtils.isLogin()
        // Fetches on every resume, including the first one after onCreate, so the numbers and the
        // friends list are fetched again each time the page returns. The call is made even when
        // the user is not signed in.
        viewModel.fetchInviteInfo()
    }

    /**
     * The opt-in is needed because this Material 3 TopAppBar is marked experimental.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun InviteScreen() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
        ) {
            TopAppBar(
                title = { Text(text = stringResource(R.string.invite_friends)) },
                navigationIcon = {
                    IconButton(onClick = { finish() }) {
                        // The back arrow only calls finish(); it carries no result.
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.back))
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.colorScheme.surface,
                    titleContentColor = MaterialTheme.colorScheme.onSurface,
                    navigationIconContentColor = MaterialTheme.colorScheme.onSurface
                )
            )
            val info = viewModel.inviteInfo.value
            // Branch order matters. The login check comes first, so info is never shown while the
            // user is signed out. Existing info wins over the loading flag, so a refetch on resume
            // keeps the old content on screen instead of showing the spinner.
            when {
                !isLogin.value -> WithDrawBindPhone {
                    // The callback passed to login sets isLogin and fetches at once, so the prompt
                    // goes away without waiting for the next onResume.
                    AGLoginMigrationHelper.login(this@AGInviteActivity, {
                        isLogin.value = true
                        viewModel.fetchInviteInfo()
                    })
                }

                info != null -> InviteContent(info)
                // Reached only while no info has arrived yet. Once loading is false and info is
                // still null, the error screen shows.
                viewModel.isLoading.value -> AGLoadingScreen()
                else -> AGErrorScreen()
            }
        }
    }

    @Composable
    private fun InviteContent(info: InviteInfoData) {
        // One scrolling list: a card with the user's own code and counts, a card for the inviter's
        // code, then one card per friend.
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            item {
                CardModify {
                    Text(
                        text = stringResource(R.string.invite_my_code),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = 14.sp
                    )
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            text = info.invite_code,
                            color = MaterialTheme.colorScheme.primary,
                            fontSize = 28.sp,
                            fontWeight = FontWeight.Bold
                        )
                        Spacer(modifier = Modifier.width(16.dp))
                        // Copies exactly the invite_code that is shown, through CopyTextUtils,
                        // which also confirms the copy.
                        Button(onClick = {
                            CopyTextUtils.copyTextToBoardAndShowOk(this@AGInviteActivity, info.invite_code)
                        }) {
                            Text(stringResource(R.string.copy_text))
                        }
                    }
                    Spacer(modifier = Modifier.height(8.dp))
                    // invite_count fills the single placeholder of the invite_count string; a
                    // count of 3 goes in as 3.
                    Text(
                        text = String.format(stringResource(R.string.invite_count), info.invite_count),
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 15.sp
                    )
                    // A permanent VIP shows only that label. Otherwise needed_for_permanent fills
                    // the placeholder of the remaining-invites text.
                    Text(
                        text = if (info.is_permanent_vip) stringResource(R.string.permanent_vip)
                        else String.format(stringResource(R.string.invite_needed_for_permanent), info.needed_for_permanent),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = 14.sp
                    )
                    // Two arguments in this order, commission_percent then
                    // total_commission_integral. The placeholders of invite_commission must match
                    // that order and those types, or String.format throws.
                    Text(
                        text = String.format(
                            stringResource(R.string.invite_commission),
                            info.commission_percent,
                            info.total_commission_integral
                        ),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = 14.sp
                    )
                }
            }
            item {
                CardModify {
                    // Once is_bound is true, the input is replaced by the bound code, so the field
                    // only appears while the fetched info says no inviter code is bound.
                    if (info.is_bound) {
                        Text(
                            text = String.format(stringResource(R.string.invite_bound_code), info.bound_invite_code),
                            color = MaterialTheme.colorScheme.onSurface,
                            fontSize = 15.sp
                        )
                    } else {
                        // remember keeps the typed code across recompositions of this item only.
                        // The state belongs to the lazy item, so it starts empty again whenever
                        // the item leaves and re-enters composition.
                        var code by remember { mutableStateOf("") }
                        // Each edit is trimmed at both ends and upper-cased, so typing " ab12 "
                        // stores "AB12"; spaces in the middle stay.
                        OutlinedTextField(
                            value = code,
                            onValueChange = { code = it.trim().uppercase() },
                            modifier = Modifier.fillMaxWidth(),
                            singleLine = true,
                            label = { Text(stringResource(R.string.please_input_invite_code)) }
                        )
                        // The code is sent as it stands, empty included. The success text and the
                        // error text both only show as a toast.
                        Button(
                            onClick = {
                                viewModel.bindInviteCode(code, onSuccess = { Toaster.show(it) }, onError = { Toaster.show(it) })
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 8.dp)
                        ) {
                            Text(stringResource(R.string.invite_bind))
                        }
                    }
                }
            }
            // One card per entry of info.friends; with an empty list, the page ends after the bind
            // card.
            items(info.friends) { friend ->
                CardModify {
                    Text(text = friend.account, color = MaterialTheme.colorScheme.onSurface, fontSize = 15.sp)
                    // The reward description and creation time are joined by two spaces, each
                    // shown exactly as received.
                    Text(
                        text = "${friend.reward_desc}  ${friend.created_at}",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = 13.sp
                    )
                }
            }
        }
    }
}
