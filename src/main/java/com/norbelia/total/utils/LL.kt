/*
 * The short logger used across both packages. Every call goes to Timber with the given tag, so what
 * is printed depends on the trees AnGuo.initSdk plants: Timber.DebugTree in debug builds, ReleaseTree
 * (warnings and errors only) in release builds. Calls made before a tree is planted print nothing.
 */
package com.norbelia.total.utils

import timber.log.Timber

object LL {

    private const val DEFAULT_TAG = "LL"

    fun d(tag: String, msg: String?) {
        Timber.tag(tag).d(msg)
    }

    fun d(msg: String?) {
        d(DEFAULT_TAG, msg)
    }

    fun i(tag: String, msg: String?) {
        Timber.tag(tag).i(msg)
    }

    fun i(msg: String?) {
        i(DEFAULT_TAG, msg)
    }

    fun w(tag: String, msg: String?) {
        Timber.tag(tag).w(msg)
    }

    fun w(msg: String?) {
        w(DEFAULT_TAG, msg)
    }

    fun e(tag: String, msg: String?) {
        Timber.tag(tag).e(msg)
    }

    fun e(tag: String, msg: String?, throwable: Throwable?) {
        Timber.tag(tag).e(throwable, msg)
    }

    fun e(msg: String?) {
        e(DEFAULT_TAG, msg)
    }
}
