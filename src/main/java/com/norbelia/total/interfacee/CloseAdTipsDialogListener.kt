/*
 * Choices of the close-ad prompt (CloseAdTipsDialog, CloseAdTipsPopupWindows): open VIP, watch an
 * ad instead, or cancel. The dialog names the VIP choice vipMembershipClick, the popup vipClick.
 */
package com.norbelia.total.interfacee

interface CloseAdTipsDialogListener {

    fun vipClick()

    fun vipMembershipClick() = vipClick()

    fun lookAdClick()

    fun cancelClick()
}
