/*
 * The VIP page. It lists the VIP plans at the prices of the app's network parameters (1, 3 and 12
 * months and permanent, levels 1 to 4 as AGVipUtils.getVipStr names them), the VIP privileges and
 * the user's VIP state. Paying needs a login; the order is created on the server (AGVIpViewModel)
 * and handed to the chosen payment SDK through AGPayUtils.pay, whose answer comes back as a toast
 * (WeChat through BaseWXPayActivity, Alipay through PayHandler). Each time the page comes back the
 * user and the prices are read again, so a paid VIP shows at once.
 */
package com.norbelia.total.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.norbelia.total.R
import com.norbelia.total.bean.AGV2UserInfo
import com.norbelia.total.bean.AdminParams
import com.norbelia.total.bean.LoginCallback
import com.norbelia.total.bean.LoginFailedStatus
import com.norbelia.total.ui.compose.components.AGThemeCompose
import com.norbelia.total.utils.AGLoginMigrationHelper
import com.norbelia.total.utils.AGVipUtils
import com.norbelia.total.utils.AnGuoParams
import com.norbelia.total.utils.DeviceUtils
import com.norbelia.total.utils.pay.AGPayUtils
import com.norbelia.total.viewmodel.AGUserViewModel
import com.norbelia.total.viewmodel.AGVIpViewModel
import com.norbelia.total.viewmodel.AGViewModel
import com.hjq.toast.Toaster
import dagger.hilt.android.AndroidEntryPoint

/**
 * The Hilt base supplies the ViewModel factory, so the three viewModels() delegates below are
 * created through Hilt.
 */
@AndroidEntryPoint
class VipOpenActivity : Hilt_VipOpenActivity() {

    /**
     * Created lazily on first access, which here is the first createOrder call.
     */
    private val mVipViewModel: AGVIpViewModel by viewModels()

    /**
     * Feeds the user line and is handed to AGPayUtils.pay, which refreshes the user after paying.
     */
    private val mUserViewModel: AGUserViewModel by viewModels()
    /**
     * Used only in onResume, to reload the network parameters.
     */
    private val mAGViewModel: AGViewModel by viewModels()

    /**
     * Seeded from the parameters AnGuoParams holds when the activity object is built, so plans can
     * show before onResume's reload answers.
     */
    private val adminParams = mutableStateOf(AnGuoParams.getNetWorkParams())
    /**
     * Null until the user LiveData first delivers; while it is null, the screen shows the login
     * hint instead of a name.
     */
    private val userInfo = mutableStateOf<AGV2UserInfo?>(null)

    /** The chosen plan, 1 to 4. */
    private val level = mutableIntStateOf(1)

    /** 1 Alipay, 2 WeChat, as AGPayUtils.pay takes it. */
    private val payChannel = mutableIntStateOf(1)

    /**
     * Paying goes on after a login; a failed or cancelled login shows the cancel toast.
     */
    private val loginCallback: LoginCallback = AGLoginMigrationHelper.createLoginCallback(
        this,
        onSuccess = { createOrder() }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observing with the activity as owner ties delivery to its lifecycle; each value written
        // into the state recomposes the user line.
        mUserViewModel.userLiveData.observe(this) { userInfo.value = it }
        // Reading adminParams.value and userInfo.value inside the content makes the screen
        // recompose when either changes. level and payChannel go in as state objects, so the
        // screen writes the same values that createOrder later reads.
        setContent {
            AGThemeCompose {
                // The pay button's login reports back through loginCallback's two methods.
                VipOpenScreen(
                    params = adminParams.value,
                    userInfo = userInfo.value,
                    level = level,
                    payChannel = payChannel,
                    onLoginSuccess = loginCallback::onSuccess,
                    onLoginFailure = loginCallback::onFailure
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Both requests start together, neither waits for the other, and they repeat each time the
        // page returns to the front.
        mUserViewModel.getUserInfo()
        mAGViewModel.getNetWorkParams({
            // Writes the new parameters to the shared AnGuoParams and then into the page's state,
            // which redraws prices and privileges.
            AnGuoParams.setParams(it)
            adminParams.value = it
        }, {
            // On failure the message is only shown; the previous parameters stay in place.
            Toaster.show(it)
        })
    }

    private fun createOrder() {
        // Plan and channel are read at the moment login succeeds, not when the pay button was
        // pressed.
        val orderLevel = level.intValue
        val channel = payChannel.intValue
        val money = priceOf(adminParams.value, orderLevel)
        // If the parameters never loaded, priceOf returns 0.0, so the network error toast shows
        // and no order is sent. This also covers a price dropping to 0 between the click and the
        // login answer.
        if (money <= 0.0) {
            Toaster.show(R.string.network_error_tip)
            return
        }
        // Channel 1 takes the Alipay app id; any other value, in practice 2, takes the WeChat one.
        val payAppId = if (channel == 1) AGPayUtils.getAliPayAppId() else AGPayUtils.getWeChatAppId()
        // Each of the two callbacks below dismisses the loading again before acting.
        showLoading()
        // Level and channel travel as strings, so level 3 with WeChat sends "3" and "2"; "app" is
        // passed as a fixed value.
        mVipViewModel.createVipOrder(
            DeviceUtils.getAppName(this),
            orderLevel.toString(),
            channel.toString(),
            payAppId,
            money,
            AGVipUtils.getSubject(this, orderLevel, getString(R.string.open_vip)),
            "app",
            {
                dismissLoading()
                // The order result goes to the payment call with the same channel that chose the
                // app id above.
                AGPayUtils.pay(this, it, channel, mUserViewModel)
            },
            {
                dismissLoading()
                Toaster.show(it)
            }
        )
    }

    /**
     * A member of the activity, so it can call finish() and pass the activity itself to the login
     * helper.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun VipOpenScreen(
        params: AdminParams?,
        userInfo: AGV2UserInfo?,
        level: MutableIntState,
        payChannel: MutableIntState,
        onLoginSuccess: (AGV2UserInfo) -> Unit,
        onLoginFailure: (LoginFailedStatus) -> Unit
    ) {
        // The AGVipUtils helpers take a Context for their texts.
        val context = LocalContext.current
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
        ) {
            TopAppBar(
                title = { Text(text = stringResource(R.string.open_vip)) },
                navigationIcon = {
                    IconButton(onClick = { finish() }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.back))
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.colorScheme.surface,
                    titleContentColor = MaterialTheme.colorScheme.onSurface,
                    navigationIconContentColor = MaterialTheme.colorScheme.onSurface
                )
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(20.dp)
            ) {
                // When logged in, the line reads nickname, two spaces, then the VIP status
                // message; with no user it shows the login-to-sync hint.
                Text(
                    text = userInfo?.let { "${it.nickname}  ${it.getVipStatusMessage()}" }
                        ?: stringResource(R.string.login_phone_sync_vip_status),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                )
                // Null parameters are passed through as a null privileges value.
                val privileges = AGVipUtils.formatVipPrivileges(context, params?.vip_membership_privileges)
                Spacer(modifier = Modifier.height(12.dp))
                Text(text = privileges, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 14.sp)
                Spacer(modifier = Modifier.height(20.dp))

                // Plans with a price of 0 or below are skipped; with permanent_price at 0, only
                // three rows appear.
                for (planLevel in 1..4) {
                    val price = priceOf(params, planLevel)
                    if (price <= 0.0) continue
                    val selected = level.intValue == planLevel
                    // The whole row and its radio button both set the same level, so either tap
                    // selects the plan.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 4.dp)
                            .clip(RoundedCornerShape(10.dp))
                            .background(
                                if (selected) MaterialTheme.colorScheme.primaryContainer
                                else MaterialTheme.colorScheme.surface
                            )
                            .clickable { level.intValue = planLevel }
                            .padding(horizontal = 8.dp, vertical = 4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        RadioButton(selected = selected, onClick = { level.intValue = planLevel })
                        Text(
                            text = String.format(
                                stringResource(R.string.vip_open_plan_price),
                                AGVipUtils.getVipStr(context, planLevel),
                                price
                            ),
                            color = MaterialTheme.colorScheme.onSurface,
                            fontSize = 16.sp
                        )
                    }
                }

                // When payment cannot be used, neither the channel choice nor the pay button is
                // drawn, leaving the page for reading only.
                if (AGPayUtils.canUsePay()) {
                    Spacer(modifier = Modifier.height(20.dp))
                    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                        Text(text = stringResource(R.string.pay_type_s), color = MaterialTheme.colorScheme.onSurface)
                        // Radio and label set the same channel value: 1 here, and 2 for WeChat
                        // below.
                        RadioButton(selected = payChannel.intValue == 1, onClick = { payChannel.intValue = 1 })
                        Text(
                            text = stringResource(R.string.vip_open_alipay),
                            modifier = Modifier.clickable { payChannel.intValue = 1 },
                            color = MaterialTheme.colorScheme.onSurface
                        )
                        RadioButton(selected = payChannel.intValue == 2, onClick = { payChannel.intValue = 2 })
                        Text(
                            text = stringResource(R.string.wechat),
                            modifier = Modifier.clickable { payChannel.intValue = 2 },
                            color = MaterialTheme.colorScheme.onSurface
                        )
                    }
                    Spacer(modifier = Modifier.height(20.dp))
                    // Pressing starts a login. enabled tracks the selected plan's price, so if
                    // level still points at a plan priced 0, such as the default 1 with
                    // month_price_1 at 0, the button stays disabled until another plan is chosen.
                    Button(
                        onClick = { AGLoginMigrationHelper.login(this@VipOpenActivity, onLoginSuccess, onLoginFailure) },
                        modifier = Modifier.fillMaxWidth(),
                        enabled = priceOf(params, level.intValue) > 0.0
                    ) {
                        Text(text = stringResource(R.string.pay))
                    }
                }
            }
        }
    }

    companion object {
        /**
         * The price of a plan in the network parameters; 0 while they are not loaded.
         */
        fun priceOf(params: AdminParams?, level: Int): Double = when (level) {
            1 -> params?.month_price_1
            2 -> params?.month_price_3
            3 -> params?.month_price_12
            4 -> params?.permanent_price
            else -> null
        } ?: 0.0
    }
}
