/*
 * Answers VIP questions from the cached login record and gates features on them. vipFunction runs
 * the caller's action at once for a VIP unless the mode is OnlyIntegral; otherwise it hands a
 * listener to AGPopupUtils's prompt, which later calls back to open the VIP page, run the action,
 * cancel, or read the points cost and mode. integralOnly and standardVip fix the mode and forward
 * to vipFunction. The rest builds price, subject and privilege text from string resources and
 * stores server VIP state in MMKV.
 */
package com.norbelia.total.utils

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.norbelia.total.AGBase
import com.norbelia.total.AnGuo
import com.norbelia.total.R
import com.norbelia.total.bean.AGV2UserInfo
import com.norbelia.total.bean.UnLockFunctionMode
import com.norbelia.total.bean.VIPInfo
import com.norbelia.total.dialog.AGPopupUtils
import com.norbelia.total.interfacee.OpenVipTipsDialogListener

/**
 * VIP 相关工具类
 */
object AGVipUtils {

    private const val TAG = "AGVipUtils"

    /**
     * 获取用户 VIP 信息
     */
    private fun getVipInfo(): AGV2UserInfo? {
        // A null record makes both checks below return false.
        return AGV2UserUtils.getLoginParams()
    }

    /**
     * 判断是否是 VIP 用户
     */
    fun isVip(): Boolean {
        // With no login record the safe call yields null, which the elvis maps to false.
        return getVipInfo()?.isVip() ?: false
    }

    /**
     * 判断是否是终身 VIP 用户
     */
    fun isPermanentVip(): Boolean {
        return getVipInfo()?.isPermanentVIP() ?: false
    }

    // Property forms of the two checks, as some callers read them (AGVipUtils.isVip).
    val isVip: Boolean @JvmName("isVipProperty") get() = isVip()
    val isPermanentVip: Boolean @JvmName("isPermanentVipProperty") get() = isPermanentVip()

    /**
     * 保存服务端返回的会员状态（与网络参数、积分一样存入 MMKV）
     */
    fun saveVip(vipInfo: VIPInfo) {
        // Written under the key "ag_vip_info"; isVip and isPermanentVip read the login record
        // instead.
        MMKVUtils.put("ag_vip_info", vipInfo)
    }

    /**
     * 根据价格等级展示对应的价格
     */
    fun getVipStr(context: Context, level: Int): String {
        // Levels 1 to 4 pick their price strings; 5 and every other value, including 0 or
        // negatives, give one_day.
        val stringId = when (level) {
            1 -> R.string.radio_vip_price_1
            2 -> R.string.radio_vip_price_2
            3 -> R.string.radio_vip_price_3
            4 -> R.string.radio_vip_price_4
            5 -> R.string.one_day
            else -> R.string.one_day
        }
        return context.resources.getString(stringId)
    }

    /**
     * 客服主题文案
     */
    fun getSubject(context: Context, level: Int, tips: String): String {
        // Example: tips "Help" and level 2 give "Help-" + price_2 text + "vip " + contact text,
        // with no separator between the price text and "vip".
        return tips + "-" + getVipStr(context, level) + "vip " + context.resources.getString(R.string.wecaht_qq_contacts)
    }

    /**
     * VIP 功能统一判断器：
     * - 如果用户是 VIP 且解锁方式不是仅积分，直接执行 [doSomeThing]
     * - 否则弹出开通 VIP 提示窗
     *
     * @param unLockIntegral 须要扣除的积分
     * @param title 提示窗使用的主题文案
     * @param unLockMode 解锁方式
     */
    fun vipFunction(
        activity: FragmentActivity,
        unLockIntegral: Int = 300,
        title: String = AGBase.mContext.getString(R.string.cost_integral_tips),
        unLockMode: UnLockFunctionMode = UnLockFunctionMode.All,
        onCancel: (() -> Unit)? = null,
        vipFunction: () -> Unit
    ) {
        val doSomeThing = vipFunction
        // In any mode other than OnlyIntegral a VIP gets the action directly with no prompt; in
        // OnlyIntegral even a VIP goes through the prompt.
        if (isVip() && unLockMode != UnLockFunctionMode.OnlyIntegral) {
            doSomeThing()
            return
        }

        // The anonymous listener captures activity, action, onCancel, cost and mode; the prompt
        // decides which callback fires.
        AGPopupUtils.showOpenVipTipsPopUpWindows(activity, object : OpenVipTipsDialogListener {

            override fun onOpenVipClick() {
                // Only navigates to the VIP page; the action is not run from this callback.
                AGPageUtils.openVip(activity)
            }

            override fun onDoSomething() {
                // 直接执行后续操作
                doSomeThing()
            }

            override fun onCancel() {
                onCancel?.invoke()
            }

            // The prompt reads the cost and mode through these getters rather than as arguments.
            override fun costIntegral(): Int {
                return unLockIntegral
            }

            override fun costIntegralMode(): UnLockFunctionMode {
                return unLockMode
            }

        }, title)
    }

    /**
     * The form of callers that also pass a content text; the prompt has no place for one, so it
     * opens the standard prompt.
     */
    fun vipFunction(
        activity: FragmentActivity, unLockIntegral: Int, title: String, content: String?,
        onCancel: (() -> Unit)?, vipFunction: () -> Unit
    ) = vipFunction(activity, unLockIntegral, title, UnLockFunctionMode.All, onCancel, vipFunction)

    /**
     * 只处理积分解锁的情况
     * 仅仅判断积分是否足够，不判断是否为 VIP
     * 适用于那些需要积分解锁，但是不需要 VIP 权限的功能
     * @param integral 需要支付的积分
     * @param subject 开会员提示语
     * @param action 开会员或者积分足够后执行的操作
     */
    fun integralOnly(
        activity: FragmentActivity,
        integral: Int,
        subject: String = AGBase.mContext.getString(R.string.cost_integral_tips),
        action: () -> Unit
    ) {
        // OnlyIntegral means VIP status never skips the prompt, per the check in vipFunction.
        vipFunction(activity, integral, subject, UnLockFunctionMode.OnlyIntegral) {
            action()
        }
    }

    /**
     * 标准的开会员处理
     * 检查是否为会员，不是则弹窗提示开会员
     * 如果是会员，则直接执行后续操作
     *
     * @param integral 需要支付的积分
     * @param subject 开会员提示语
     * @param action 开会员或者积分足够后执行的操作
     */
    fun standardVip(
        activity: FragmentActivity,
        integral: Int = 300,
        subject: String = AGBase.mContext.getString(R.string.cost_integral_tips),
        action: () -> Unit
    ) {
        // With All, VIPs run the action at once and others see the prompt, with the cost
        // defaulting to 300.
        vipFunction(activity, integral, subject, UnLockFunctionMode.All) {
            action()
        }
    }

    /*
     * 格式化会员特权文案
     * 根据是否开启 AI 功能，裁剪对应的特权描述
     */
    fun formatVipPrivileges(
        context: Context,
        rawPrivileges: String?,
        ttsDiscount: String = "2.5",
        aiDiscount: String = "2.5"
    ): String {
        // Both tips serve as lines to append and as text searched for in the raw privileges.
        val ttsDiscountTips = context.getString(R.string.vip_privilege_tts_discount, ttsDiscount)
        val aiDiscountTips = context.getString(R.string.vip_privilege_ai_discount, aiDiscount)
        val isShowAi = AnGuo.isShowAi()
        // Null or blank input becomes empty, leaving only the appended tips.
        val sourceText = rawPrivileges?.trim().orEmpty()
        val builderList = mutableListOf<String>()

        if (sourceText.isNotEmpty()) {
            if (!isShowAi) {
                // Drops each line that mentions AI dialogue or contains the AI tip, ignoring case,
                // then rejoins the rest.
                val filteredText = sourceText.lines()
                    .filterNot { line ->
                        line.contains("AI对话", true)
                            || line.contains("AI 对话", true)
                            || line.contains("AI dialogue", true)
                            || line.contains("ai dialogue", true)
                            || line.contains(aiDiscountTips, true)
                    }
                    .joinToString("\n")
                    .trim()
                // If every line was dropped, nothing from the source is kept.
                if (filteredText.isNotEmpty()) {
                    builderList.add(filteredText)
                }
            } else {
                builderList.add(sourceText)
            }
        }

        // Checks the unfiltered source, case-sensitively; the TTS tip is added unless one of these
        // three forms already appears.
        if (!sourceText.contains(ttsDiscountTips) &&
            !sourceText.contains("文字转语音") &&
            !sourceText.contains("Text-to-Speech")
        ) {
            builderList.add("• $ttsDiscountTips")
        }

        // Example: null input with AI shown yields "• tts tip\n• ai tip"; with AI hidden it yields
        // only the TTS line.
        if (isShowAi &&
            !builderList.joinToString("\n").let { text ->
                text.contains(aiDiscountTips) || text.contains("AI对话") || text.contains("AI dialogue")
            }
        ) {
            builderList.add("• $aiDiscountTips")
        }

        return builderList.joinToString("\n")
    }

}
