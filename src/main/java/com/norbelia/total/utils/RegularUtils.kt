/*
 * Format checks for contact details typed by the user. They check the shape only, not that the
 * number or account exists.
 */
package com.norbelia.total.utils

object RegularUtils {

    /** Digits only, 5 to 15 of them (the longest an international number can be). */
    private val PHONE = Regex("^\\d{5,15}$")

    private val EMAIL = Regex("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$")

    /** 6 to 20 characters, starting with a letter; letters, digits, "-" and "_". */
    private val WECHAT = Regex("^[A-Za-z][-_A-Za-z0-9]{5,19}$")

    /** 5 to 11 digits, not starting with 0. */
    private val QQ = Regex("^[1-9]\\d{4,10}$")

    fun validatePhone(phone: String?): Boolean = phone != null && PHONE.matches(phone.trim())

    fun validateEmail(email: String?): Boolean = email != null && EMAIL.matches(email.trim())

    fun validateWeChat(weChat: String?): Boolean = weChat != null && WECHAT.matches(weChat.trim())

    fun validateQQ(qq: String?): Boolean = qq != null && QQ.matches(qq.trim())
}
