/*
 * Defines network connection states as an enum, each carrying an integer code returned by value().
 */
package com.norbelia.total.net.okhttp

class NetworkDefine {

    /*
         * 网络状态
         */
    enum class NetworkStatus(value: Int) {
        /*
         * 网络连接状态
         */
        MC_NETWORK_STATUS_NONE(0),  // 无网络
        MC_NETWORK_STATUS_WIFI(1),  // WIFI
        MC_NETWORK_STATUS_WWAN(2)   // 移动网络连接

        ;

        var _value: Int
        fun value(): Int {
            return _value
        }

        /**
         * The init block copies the constructor argument, so for example
         * MC_NETWORK_STATUS_WIFI.value() returns 1.
         */
        init {
            _value = value
        }
    }

}
