/*
 * Shows a rounded white Compose card inside an XPopup that offers up to two ways to drop ads,
 * buying VIP and watching a full ad, plus a cancel link. onCreate finds the ComposeView in the
 * compose_all layout and hands it to initView, which sets the content once. Which sections appear
 * is decided by AGPayUtils, AnGuoAds and PlatformAdsUtils flags read during composition. Every tap
 * is forwarded to the CloseAdTipsDialogListener without further handling here.
 */
package com.norbelia.total.popup

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.norbelia.total.R
import com.norbelia.total.ads.AnGuoAds
import com.norbelia.total.ads.PlatformAdsUtils
import com.norbelia.total.interfacee.CloseAdTipsDialogListener
import com.norbelia.total.ui.COLOR_333333
import com.norbelia.total.ui.COLOR_666666
import com.norbelia.total.ui.COLOR_999999
import com.norbelia.total.ui.COLOR_WHITE
import com.norbelia.total.ui.AG_COLOR_MAIN
import com.norbelia.total.utils.AnGuoParams
import com.norbelia.total.utils.pay.AGPayUtils
import com.lxj.xpopup.core.BasePopupView

/**
 * The listener receives vipClick, lookAdClick and cancelClick; this class makes no dismiss call of
 * its own, so closing on a tap depends on the listener.
 */
class CloseAdTipsPopupWindows constructor(
    context: Context,
    val listener: CloseAdTipsDialogListener,
) : BasePopupView(context) {
    private val TAG = "CloseAdTipsDialogListener"

    /**
     * Assigned only in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var composeView: ComposeView

    /**
     * BasePopupView inflates this layout, which must contain a ComposeView with id composeView for
     * onCreate to find.
     */
    override fun getInnerLayoutId(): Int {
        return R.layout.compose_all
    }

    override fun onCreate() {
        super.onCreate()
        // super.onCreate runs first so the inner layout is already in place before findViewById
        // looks it up.
        composeView = findViewById(R.id.composeView)
        initView(composeView)
    }

    private fun initView(composeView: ComposeView) {
        composeView.setContent {
            Column(
                modifier = Modifier
                    .clip(
                        RoundedCornerShape(
                            20.dp
                        )
                    )
                    .background(
                        COLOR_WHITE
                    )
                    .padding(
                        20.dp
                    ),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The purchase section is shown only when payment is usable; the same check
                // reappears in the divider condition below.
                if (AGPayUtils.canUsePay()) {
                    // 专享功能
                    Text(
                        text = stringResource(R.string.vip_function),
                        fontSize = 18.sp,
                        color = COLOR_666666
                    )
                    // The extra privilege text comes from network params; if the params object or
                    // the field is null, or the string is empty, nothing is drawn and no gap is
                    // added.
                    val vipMembershipPrivileges =
                        AnGuoParams.getNetWorkParams()?.vip_membership_privileges
                    vipMembershipPrivileges?.let {
                        if (it.isNotEmpty()) {
                            Spacer(modifier = Modifier.height(5.dp))
                            Text(
                                text = vipMembershipPrivileges,
                                fontSize = 14.sp,
                                color = COLOR_666666
                            )
                        }
                    }



                    Spacer(modifier = Modifier.height(5.dp))
                    Text(
                        text = stringResource(R.string.member_to_advertise),
                        color = COLOR_WHITE,
                        fontSize = 18.sp,
                        modifier = Modifier
                            .clip(
                                RoundedCornerShape(
                                    7.dp
                                )
                            )
                            .background(
                                AG_COLOR_MAIN
                            )
                            .padding(
                                horizontal = 10.dp,
                                vertical = 5.dp
                            )
                            .clickable {
                                // 购买VIP
                                listener.vipClick()
                            }
                    )

                }


                // The divider needs both the ad section (same first two checks as below) and the
                // VIP section to be visible, so it only appears between two sections; e.g. pay
                // usable but isAdSpecial true shows the VIP section alone with no divider.
                if (AnGuoAds.canUse() &&
                    !PlatformAdsUtils.isAdSpecial() &&
                    AGPayUtils.canUsePay()
                ) {
                    Spacer(modifier = Modifier.height(15.dp))
                    // Padding comes before background, so the grey fill is inset 10dp on each
                    // side, giving a 1dp line shorter than the card width.
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(1.dp)
                            .padding(
                                horizontal = 10.dp
                            )
                            .background(
                                COLOR_999999
                            )
                    )
                    Spacer(modifier = Modifier.height(15.dp))
                }

                // The ad section ignores payment state, so with payment unavailable it can be the
                // only offer in the card.
                if (AnGuoAds.canUse() &&
                    !PlatformAdsUtils.isAdSpecial()
                ) {

                    Text(
                        text = stringResource(R.string.look_full_ad_get),
                        fontSize = 18.sp,
                        color = COLOR_333333
                    )
                    Spacer(modifier = Modifier.height(5.dp))
                    Text(
                        text = stringResource(R.string.member_to_advertise_desc2),
                        fontSize = 14.sp,
                        color = COLOR_666666
                    )
                    Spacer(modifier = Modifier.height(5.dp))
                    Text(
                        text = stringResource(R.string.look_ad),
                        color = COLOR_WHITE,
                        fontSize = 18.sp,
                        modifier = Modifier
                            .clip(
                                RoundedCornerShape(
                                    7.dp
                                )
                            )
                            .background(
                                AG_COLOR_MAIN
                            )
                            .padding(
                                horizontal = 10.dp,
                                vertical = 5.dp
                            )
                            .clickable {
                                listener.lookAdClick()
                            }
                    )

                }

                // The cancel link is drawn under every combination of flags, so the card always
                // has at least one tappable item even when both offers are hidden.
                Spacer(modifier = Modifier.height(15.dp))
                Text(
                    text = stringResource(R.string.ui_cancel),
                    fontSize = 12.sp,
                    color = COLOR_999999,
                    modifier = Modifier.clickable {
                        listener.cancelClick()
                    }
                )


            }
        }
    }
}
