/*
 * Backs a Kotlin delegated property with one key in the default MMKV store. It reads and writes
 * String, Float, Int or Boolean, and any other type fails with an IllegalStateException.
 */
package com.norbelia.total.utils

import com.tencent.mmkv.MMKV
import kotlin.reflect.KProperty

class MMKVDelegate<T>(private val key: String, private val defaultValue: T) {
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        val mmkv = MMKV.defaultMMKV()
        // The branch is chosen from the runtime type of defaultValue, so a null default reaches
        // the error branch even when T is nullable.
        return when (defaultValue) {
            is String -> mmkv.decodeString(key, defaultValue) as T
            is Float -> mmkv.decodeFloat(key, defaultValue) as T
            is Int -> mmkv.decodeInt(key, defaultValue) as T
            is Boolean -> mmkv.decodeBool(key, defaultValue) as T
            else -> error("Unsupported type")
        }
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        val mmkv = MMKV.defaultMMKV()
        // Here the branch follows the value being written, so assigning null reaches the error
        // branch.
        when (value) {
            is String -> mmkv.encode(key, value)
            is Float -> mmkv.encode(key, value)
            is Int -> mmkv.encode(key, value)
            is Boolean -> mmkv.encode(key, value)
            else -> error("Unsupported type")
        }
    }
}
