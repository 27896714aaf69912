/*
 * Maps integer codes to server environments. getEnvByCode scans the constants and returns DEV for
 * any unmatched code, so getEnvByCode(5) gives DEV.
 */
package com.norbelia.total.net.retrofit.constant

/**
 * 服务器地址管理
 */
enum class ServerEnv(
    code: Int
) {
    ONLINE(0), PRE(1), QA(-1), DEV(-2), CUSTOM(-3);
    val code: Int
    companion object {
        fun getEnvByCode(code: Int): ServerEnv {
            for (env in values()) {
                if (env.code == code) {
                    return env
                }
            }
            return DEV
        }
    }

    init {
        this.code = code
    }
}
