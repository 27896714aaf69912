/*
 * Declares an analytics wrapper with two setup calls, onResume and onPause lifecycle hooks, and
 * events logged by name alone, with one extra string, or with a map of attributes.
 */
package com.norbelia.total.interfacee

import android.content.Context
import java.util.HashMap

interface IUmUtilsService {

    fun onEvent(context: Context, eventName: String)

    fun onEvent(context: Context, eventName: String, event: String)

    fun preInit(context: Context)

    fun init(application: Context, appKey: String, isDebug: Boolean)

    fun onResume(context: Context)

    fun onPause(context: Context)

    fun onEventObject(context: Context, eventName: String, event: HashMap<String, Any>)

}
