/*
 * Names the two ad configuration modes, GroMore and Admob.
 */
package com.norbelia.total.bean.enuma

enum class AdConfigMod {
    GroMore, Admob
}
