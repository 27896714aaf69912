/*
 * Callbacks for a VIP prompt dialog; costIntegralMode and costIntegral have default bodies (All
 * and 100) that implementers may override.
 */
package com.norbelia.total.interfacee

import com.norbelia.total.bean.UnLockFunctionMode

interface OpenVipTipsDialogListener {
    /**
     * 兑换会员点击响应
     */
    fun onOpenVipClick()

    /**
     * 兑换之后处理一些逻辑
     */
    fun onDoSomething()

    fun costIntegralMode(): UnLockFunctionMode {
        return UnLockFunctionMode.All
    }

    fun costIntegral(): Int {
        return 100
    }
}
