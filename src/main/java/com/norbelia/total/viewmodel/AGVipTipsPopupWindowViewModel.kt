/*
 * Backs the VIP tips popup. It builds the list of unlock options shown as tabs, loads the user's
 * point total, and checks and claims the one-day trial membership. Network calls go through
 * launchNetRequest from the base class. Their results land in Compose state fields (tabTitles,
 * mIntegralTotal, mShowTriVip) that the UI observes. showTryOut relies on isGetOneDayVip, passing
 * it a callback that sets mShowTriVip.
 */
package com.norbelia.total.viewmodel

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import com.norbelia.total.R
import com.norbelia.total.bean.HuaweiOneDayVip
import com.norbelia.total.bean.UnLockFunctionMode
import com.norbelia.total.bean.VipTableBean
import com.norbelia.total.bean.VipType
import com.norbelia.total.repository.AGIntegralRepository
import com.norbelia.total.repository.AGVipRepository
import com.norbelia.total.utils.LL
import com.norbelia.total.viewmodel.base.BaseNetViewModel
import com.hjq.toast.Toaster
import java.util.Objects
import javax.inject.Inject

class AGVipTipsPopupWindowViewModel @Inject constructor(
    val mRepository: AGIntegralRepository,
    val mVipRepository: AGVipRepository
) : BaseNetViewModel() {

    private val TAG = "AGWithdrawViewModel"

    /**
     * Unlock options in display order. When the VIP entry is present, it always comes before the
     * points entry. The list is rebuilt from scratch by initTabTitles.
     */
    val tabTitles = mutableStateListOf<VipTableBean>()

    val mIntegralTotal: MutableState<Long> = mutableLongStateOf(0L)

    /**
     * 是否显示试用会员入口
     * 由 isGetOneDayVip() 的结果决定（has_claimed_free_vip=1 表示已领取，不再显示入口）
     */
    val mShowTriVip = mutableStateOf(false)

    /**
     * Overwrites mIntegralTotal with total_fraction from the rank response, which is the only
     * place this file changes it.
     */
    fun getIntegral() {
        launchNetRequest(
            { mRepository.integralRank() },
            { response ->
                mIntegralTotal.value = response.data.total_fraction
            }
        )
    }

    /**
     * 查询一天会员的领取状态
     * 成功时把结果交给 [onSuccess]，失败时只记录日志
     */
    fun isGetOneDayVip(
        onSuccess: (HuaweiOneDayVip) -> Unit = {},
    ) {
        launchNetRequest(
            { mVipRepository.isGetOneDayVip() },
            { response ->
                onSuccess.invoke(response.data)
            },
            { _, msg ->
                LL.w(TAG, "isGetOneDayVip pre-check failed: $msg")
            }
        )
    }

    /**
     * 领取一天会员
     * @param onSuccess 领取成功后回调
     */
    fun getOneDayVipByTryOut(
        onSuccess: () -> Unit = {},
    ) {
        // Success only fires onSuccess, so refreshing state such as mShowTriVip afterwards is up
        // to the caller.
        launchNetRequest(
            { mVipRepository.getOneDayVipByTryOut() },
            { onSuccess.invoke() },
            { code, msg ->
                // -9 或连接/超时/SSL 错误时提示网络异常，其他非空错误信息直接 toast
            if (code == -9 || msg.contains("connection", ignoreCase = true) || msg.contains("timeout", ignoreCase = true) || msg.contains("ssl", ignoreCase = true)) {
                    Toaster.show(R.string.network_error_tip)
                } else if (msg.isNotBlank()) {
                    // Any other error with a blank message shows no toast at all.
                    Toaster.show(msg)
                }
            }
        )
    }

    fun initTabTitles(context: Context, costIntegral: Int, costIntegralMode: UnLockFunctionMode) {
        val integral = costIntegral
        val unLockFunctionMode = costIntegralMode
        // Clearing first lets repeated calls rebuild the tabs instead of appending duplicates.
        tabTitles.clear()

        // OnlyIntegral skips the VIP entry; every other mode shows VIP first and then points.
        if (unLockFunctionMode == UnLockFunctionMode.OnlyIntegral) {
            addIntegralTable(integral, context)
            return
        }

        tabTitles.add(
            VipTableBean(
                R.string.vip_function,
                Objects.requireNonNull(context.getString(R.string.vip_function_desc)),
                R.string.vip_function_frequency,
                VipType.VIP
            )
        )

        addIntegralTable(integral, context)
    }

    private fun addIntegralTable(integral: Int, context: Context) {
        // A cost of zero or less adds no tab, so in OnlyIntegral mode the list can end up empty.
        if (integral > 0) {
            val amount = integral.toDouble()
            // The cost is also shown divided by 1000. A cost of 5 gives 0.005 with three decimals,
            // while any cost above 10, such as 500, gives 0.50 with two.
            val str = amount / 1000
            var s = String.format("%.3f", str)
            if (integral > 10) {
                s = String.format("%.2f", str)
            }

            val format = context.getString(R.string.cost_integral_desc)
            // The format string receives the raw cost first and the scaled value second.
            val s1 = String.format(format, integral.toString(), s)

            tabTitles.add(
                VipTableBean(
                    R.string.cost_integral,
                    s1,
                    R.string.integral_function_frequency,
                    VipType.INTEGRAL
                )
            )
        }
    }

    fun showTryOut() {
        isGetOneDayVip {
            // A record with has_claimed_free_vip equal to 1 hides the trial entry, and any other
            // value shows it. On a failed request only a log is written, so mShowTriVip keeps its
            // previous value.
            mShowTriVip.value = !(it != null && it.has_claimed_free_vip == 1)
        }
    }

}
