/*
 * Process-wide singleton holding a debug flag and an application context. init installs MultiDex
 * and starts a background deletion of old log files without waiting for it to finish.
 */
package com.norbelia.total

import android.annotation.SuppressLint
import android.app.Application
import androidx.multidex.MultiDex
import com.norbelia.total.utils.AGFileUtils
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

@SuppressLint("StaticFieldLeak")
object AGBase {

    var mDebug :Boolean = false
    /**
     * Because it is lateinit, reading it before anything assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mContext: Application

    fun init(context: Application) {
        MultiDex.install(context)
        initLog(context)
    }

    @SuppressLint("CheckResult")
    private fun initLog(context: Application) {
        // The observable never emits. Subscribing on the io scheduler runs the deletion once, off
        // the calling thread, and its result is ignored.
        Observable.create<Any> {
            AGFileUtils.deleteOldLogFile(context)
        }.subscribeOn(Schedulers.io()).subscribe()
    }

}
