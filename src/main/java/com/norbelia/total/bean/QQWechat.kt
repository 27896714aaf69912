/*
 * Holds support contact details, with default QQ, WeChat and email values; normalized() returns a
 * copy whose email has been replaced by validEmail.
 */
package com.norbelia.total.bean

data class QQWechat(
    val qq: String = DEFAULT_QQ,
    val showOneLineChat: Boolean = false,
    val wechat: String = DEFAULT_WECHAT,
    val email: String = DEFAULT_EMAIL,
    val chatOneLineUrl: String = "",
) {
    companion object {
        const val DEFAULT_QQ = "123456789"
        const val DEFAULT_WECHAT = "123456789"
        const val DEFAULT_EMAIL = "support@mail.example"

        /**
         * Gives the same values as the no-argument constructor, with showOneLineChat left false.
         */
        fun createDefault(): QQWechat =
            QQWechat(
                qq = DEFAULT_QQ,
                wechat = DEFAULT_WECHAT,
                email = DEFAULT_EMAIL,
                chatOneLineUrl = ""
            )
    }

    // A blank or retired support address falls back to the default one
    val validEmail: String
        get() {
            if (email.isBlank()) return DEFAULT_EMAIL
            // Only an exact, case-sensitive match is replaced; any other form of the address is
            // returned unchanged.
            if (email == "support@old.example") return DEFAULT_EMAIL
            return email
        }

    fun normalized(): QQWechat = copy(email = validEmail)
}
