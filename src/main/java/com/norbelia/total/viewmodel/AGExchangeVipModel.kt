/*
 * Holds Compose state for the user's points total, VIP user info and admin parameters, each filled
 * by its own request through the base class's launchNetRequest. refresh() starts the points, user
 * and parameter requests one after another without waiting, so each state updates whenever its own
 * response arrives. The points and user requests return early when no user is logged in, so those
 * values keep what they held before (0 and null at first). integralExchangeVip sends the exchange
 * request, then calls refresh() on success to reload all three.
 */
package com.norbelia.total.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.norbelia.total.R
import com.norbelia.total.activity.base.AGBaseActivity
import com.norbelia.total.bean.AGV2UserInfo
import com.norbelia.total.bean.AdminParams
import com.norbelia.total.bean.IntegralTotal
import com.norbelia.total.bean.NetDataResponse
import com.norbelia.total.bean.NetResponse
import com.norbelia.total.repository.AGIntegralRepository
import com.norbelia.total.repository.AGRepository
import com.norbelia.total.repository.AGUserRepository
import com.norbelia.total.repository.AGVipRepository
import com.norbelia.total.utils.AGV2UserUtils
import com.norbelia.total.utils.AGVipUtils
import com.norbelia.total.utils.DeviceUtils
import com.norbelia.total.viewmodel.base.BaseNetViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class AGExchangeVipModel @Inject constructor(
    val mAGIntegralRepository: AGIntegralRepository,
    val mVipRepository: AGVipRepository,
    val mRepository: AGRepository,
    val mUserRepository: AGUserRepository
) : BaseNetViewModel() {

    private val TAG = "AGExchangeVipModel"

    /**
     * 积分
     */
    val mIntegralTotal: MutableState<Long> = mutableStateOf(0L)
    fun getIntegral() {
        // Logged-out users skip the request, so mIntegralTotal stays at its last value rather than
        // being reset.
        if (!AGV2UserUtils.isLogin()) {
            return
        }
        launchNetRequest({
            mAGIntegralRepository.integralRank()
        },{
            mIntegralTotal.value = it.data.total_fraction
        })
    }

    /**
     * vip信息
     */
    val mVipInfo = mutableStateOf<AGV2UserInfo?>(null)
    /**
     * admin 参数
     */
    val mAdminParams = mutableStateOf<AdminParams?>(null)

    fun getNetWorkParams() {
        launchNetRequest({
            mRepository.getNetWorkParams()
        },{
            mAdminParams.value = it.data
        })
    }

    /**
     * The three requests run independently, with no ordering between their results.
     */
    fun refresh() {
        getIntegral()
        getUser()
        getNetWorkParams()
    }

    private fun getUser() {
        if (!AGV2UserUtils.isLogin()) {
            return
        }
        launchNetRequest({
            mUserRepository.userInfo()
        },{
            mVipInfo.value = it.data
        })

    }

    fun integralExchangeVip(
        activity: AGBaseActivity,
        level: Int){
        // The app name and the subject built from the VIP level and the points-exchange tip text
        // are sent with the order.
        val appName = DeviceUtils.getAppName(activity)
        /**
         * 订单描述
         */
        val subject = AGVipUtils.getSubject(
            activity,level = level, activity.getString(R.string.vip_points_exchange_tips))

        // Loading is shown before the request and dismissed in both the success and the error
        // callback, so it is closed on either outcome.
        activity.showLoading()
        launchNetRequest({
            mVipRepository.integralExchangeVip(appName,subject,level)
        },{
            activity.dismissLoading()
            // Reloads points, user info and parameters so the screen shows state after the
            // exchange.
            refresh()
        },{_,_ ->
            activity.dismissLoading()
        })
    }

}
