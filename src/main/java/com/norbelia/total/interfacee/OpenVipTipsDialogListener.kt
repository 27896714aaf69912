/*
 * Callbacks for a VIP prompt dialog; onCancel, onLookADClick, costIntegralMode and costIntegral
 * have default bodies (nothing, nothing, All and 100) that implementers may override.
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

    /**
     * 关闭提示（未解锁）
     */
    fun onCancel() {}

    /**
     * 看广告解锁
     */
    fun onLookADClick() {}

    fun costIntegralMode(): UnLockFunctionMode {
        return UnLockFunctionMode.All
    }

    fun costIntegral(): Int {
        return 100
    }
}
