/*
 * Builds a Compose screen where the user spends points on one of four VIP tiers. onCreate sets the
 * content once, and onResume asks the view model to refresh, which supplies the balance, VIP info
 * and admin price parameters that the screen reads through their value properties. Tapping a tier
 * card runs a chain of checks: login, then balance, then a confirm dialog, then a fast-click
 * guard, then a second login check. Only then is integralExchangeVip called. The selected tier is
 * kept in mLevel, which is shared by the card click, the confirm action and loginCallback.
 */
package com.norbelia.total.activity.integral

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.Spacer
import com.norbelia.total.R
import com.norbelia.total.bean.ExchangeVip
import com.norbelia.total.bean.LoginCallback
import com.norbelia.total.dialog.AGDialogUtils
import com.norbelia.total.ui.COLOR_FF9D27
import com.norbelia.total.ui.COLOR_WHITE
import com.norbelia.total.ui.compose.components.AGThemeCompose
import com.norbelia.total.utils.AGLoginMigrationHelper
import com.norbelia.total.utils.AGPageUtils
import com.norbelia.total.utils.AGV2UserUtils
import com.norbelia.total.utils.click.FastClickUtils
import com.norbelia.total.viewmodel.AGExchangeVipModel
import com.hjq.toast.Toaster
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt injects dependencies into this activity. The activity extends the Hilt base class, which
 * must come first in the hierarchy for injection to happen before onCreate's body runs.
 */
@AndroidEntryPoint
class ExchangeVipActivity : Hilt_ExchangeVipActivity() {


    /**
     * The view model is scoped to this activity. It is created lazily on first access and kept
     * across configuration changes.
     */
    val viewModel: AGExchangeVipModel by viewModels()

    /**
     * This is the tier level (1 to 4) of the card tapped most recently. It is written at the start
     * of every card click, before any check, so a later login success still exchanges the tier the
     * user picked.
     */
    var mLevel = 1

    /**
     * The callback is created when the activity is constructed. onSuccess reads mLevel when it
     * runs, not when the callback is created, so it always uses the latest selection. A cancelled
     * or failed login only shows a toast.
     */
    private val loginCallback: LoginCallback = AGLoginMigrationHelper.createLoginCallback(
        this,
        onSuccess = { viewModel.integralExchangeVip(this@ExchangeVipActivity, mLevel) },
        onFailure = { Toaster.show(R.string.login_cancel) }
    )


    /**
     * Draws the whole page: top bar, points balance, VIP status, and either a permanent-member
     * notice or the list of purchasable tiers. It also wires each card to the exchange flow.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun PointsRedemptionScreen() {
        // The context is read here because a CompositionLocal can only be read during composition.
        // The dialog calls inside the non-composable click lambdas below use this captured value.
        val context = LocalContext.current
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    MaterialTheme.colorScheme.background
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // 顶部 TopAppBar
            TopAppBar(
                title = {
                    Text(
                        text = stringResource(R.string.vip_exchange),
                        color = MaterialTheme.colorScheme.onSurface
                    )
                },
                navigationIcon = {
                    IconButton(onClick = { finish() }) {
                        // Back navigation simply finishes the activity. No result is returned to
                        // the caller.
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = "Back",
                            tint = MaterialTheme.colorScheme.onSurface
                        )
                    }
                },
                actions = {
                    IconButton(onClick = { AGPageUtils.openVip(this@ExchangeVipActivity) }) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_integral_store),
                            contentDescription = "VIP",
                            tint = MaterialTheme.colorScheme.onSurface
                        )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.colorScheme.surface,
                    titleContentColor = MaterialTheme.colorScheme.onSurface
                )
            )

            Spacer(modifier = Modifier.height(32.dp))

            // 用户积分和 VIP 信息
            val mCurrentIntegral = viewModel.mIntegralTotal.value.toLong()
            // The localized label and the balance are joined directly, with no separator added in
            // code.
            Text(
                text = stringResource(R.string.integral_current) + mCurrentIntegral,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
            )

            Spacer(modifier = Modifier.height(5.dp))

            // vipInfo is null until the view model has loaded it. While it is null, the status
            // line is omitted.
            val vipInfo = viewModel.mVipInfo.value
            vipInfo?.let {
                Text(
                    text = it.getVipStatusMessage(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 20.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                )
            }

            // A permanent member sees only the notice and no tier cards. A null vipInfo fails this
            // check, so the else branch still shows the options.
            if (vipInfo?.isPermanentVIP() == true) {
                Text(
                    text = stringResource(R.string.you_are_already_a_permanent_member),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 20.dp, top = 20.dp),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                )


            } else {
                // This hint is shown only to a current, non-permanent VIP. Users without VIP, or
                // whose VIP info has not loaded, skip it.
                if (vipInfo?.isVip() == true) {
                    Text(
                        text = stringResource(R.string.vip_exchange_tips),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 20.dp, top = 20.dp),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium
                    )
                }



                Spacer(modifier = Modifier.height(24.dp))

                // 兑换选项列表

                val adminParams = viewModel.mAdminParams.value

                // Prices come only from admin params. Until they arrive, nothing is drawn below
                // the spacer.
                if (adminParams != null) {
                    // Each price is multiplied by 1000 and converted to Long to get the point
                    // cost. For example, a month_price_3 of 2 gives 2000 points. Levels 1 to 4
                    // follow month_price_1, month_price_3, month_price_12 and permanent_price, in
                    // that order.
                    val listVip = listOf(
                        ExchangeVip(
                            R.string.excange_1_membership,
                            (adminParams.month_price_1 * 1000).toLong(),
                            1
                        ),
                        ExchangeVip(
                            R.string.excange_2_membership,
                            (adminParams.month_price_3 * 1000).toLong(),
                            2
                        ),
                        ExchangeVip(
                            R.string.excange_3_membership,
                            (adminParams.month_price_12 * 1000).toLong(),
                            3
                        ),
                        ExchangeVip(
                            R.string.excange_4_membership,
                            (adminParams.permanent_price * 1000).toLong(),
                            4
                        )
                    )

                    for (vip in listVip) {
                        // This balance is captured when the card is composed. Both the card's
                        // colour and the click's comparison use this captured value, not a value
                        // read at click time.
                        val currentIntegral = viewModel.mIntegralTotal.value.toLong()
                        MembershipOptionCard(
                            vip = vip,
                            function = { vipData ->
                                mLevel = vipData.level
                                if (!AGV2UserUtils.isLogin()) {
                                    // When the user is logged out, the tap only starts login and
                                    // then refreshes the data. The exchange does not continue, so
                                    // the user has to tap the card again afterwards.
                                    AGLoginMigrationHelper.login(this@ExchangeVipActivity, {
                                        viewModel.refresh()
                                    })
                                } else if (vip.integral > currentIntegral) {
                                    // A cost strictly above the balance opens the shortfall
                                    // dialog. An equal balance is allowed through to the confirm
                                    // dialog.
                                    AGDialogUtils.showIntegralNotEnoughDialog(
                                        context,
                                        vip.integral
                                    )
                                } else {
                                    // The trailing lambda is the action taken when the user
                                    // confirms. It receives the point cost and the tier's
                                    // localized name for display.
                                    AGDialogUtils.showIntegralExchangeVip(
                                        context,
                                        vip.integral,
                                        context.resources.getString(vip.text)
                                    ) {
                                        // A second confirm that comes too quickly is rejected with
                                        // a toast. This stops the same exchange from being
                                        // submitted twice.
                                        if (!FastClickUtils.validClick()) {
                                            Toaster.show(R.string.click_fast)
                                            return@showIntegralExchangeVip
                                        }

                                        // Login is checked again because the session can end while
                                        // the dialog is open. In that case, loginCallback runs the
                                        // exchange for mLevel once login succeeds.
                                        if (!AGV2UserUtils.isLogin()) {
                                            AGLoginMigrationHelper.login(
                                                this@ExchangeVipActivity,
                                                loginCallback::onSuccess,
                                                loginCallback::onFailure
                                            )
                                        } else {
                                            // mLevel equals vip.level here, because the click set
                                            // it before opening the dialog.
                                            viewModel.integralExchangeVip(this@ExchangeVipActivity, mLevel)
                                        }
                                    }
                                }
                            },
                            currentIntegral = currentIntegral,
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                    }
                }
            }

        }
    }


    /**
     * The themed screen is set as content once. Later changes are redrawn by Compose rather than
     * by calling setContent again.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AGThemeCompose {
                PointsRedemptionScreen()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The refresh runs on every resume: on first start right after onCreate, and again after
        // returning from the VIP page, the login flow or a dialog-driven screen. This keeps the
        // balance and VIP status current.
        viewModel.refresh()
    }

    /**
     * Draws one tier as a full-width button. enabled only changes colours; the button itself stays
     * clickable, so tapping an unaffordable tier still calls function and ends in the shortfall
     * dialog.
     */
    @Composable
    fun MembershipOptionCard(
        vip: ExchangeVip,
        function: (ExchangeVip) -> Unit,
        currentIntegral: Long
    ) {
        // A cost of 3000 with a balance of 3000 counts as affordable and is drawn orange. With a
        // balance of 2999, the same card turns grey.
        val enabled = vip.integral <= currentIntegral
        val textColor =
            if (enabled) COLOR_FF9D27 else MaterialTheme.colorScheme.surfaceVariant
        val mutTextColor =
            if (enabled) COLOR_WHITE else MaterialTheme.colorScheme.onSurfaceVariant
        Button(
            onClick = { function(vip) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = textColor,
                contentColor = mutTextColor

            ),
        ) {
            // The label is the tier name, two spaces, then the cost and the points word in
            // parentheses. For example: name, two spaces, "(3000", the localized points word, then
            // ")".
            Text(
                text = stringResource(vip.text) + "  (" + vip.integral + stringResource(R.string.integral) + ")",
                color = if (enabled) COLOR_WHITE else MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}
