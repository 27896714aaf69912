/*
 * Sends each analytics event both to UmUtilsServiceImpl with the shared AGBase context and to
 * AppTracker, then passes a summary to LL.d under the AGEvents tag.
 */
package com.norbelia.total.utils

import com.norbelia.total.AGBase
import com.norbelia.total.channel.UmUtilsServiceImpl
import com.norbelia.total.tracker.AppTracker

object AGEvents {
    private const val TAG = "AGEvents"

    fun track(eventName: String) {
        UmUtilsServiceImpl.onEvent(AGBase.mContext, eventName)
        AppTracker.trackEvent(eventName)
        LL.d(TAG, "track: $eventName")
    }

    fun track(eventName: String, event: String) {
        UmUtilsServiceImpl.onEvent(AGBase.mContext, eventName, event)

        // AppTracker receives the single value as a one-entry map keyed "event".
        val dataMap = mapOf("event" to event)
        AppTracker.trackEvent(eventName, dataMap)
        LL.d(TAG, "track: $eventName $event")
    }

    fun trackMap(eventName: String, event: HashMap<String, Any?>) {
        UmUtilsServiceImpl.onEventObject(AGBase.mContext, eventName, event)
        AppTracker.trackEvent(eventName, event)
        LL.d(TAG, "track: $eventName $event")
    }

    fun trackStrMap(eventName: String, event: HashMap<String, String>) {
        // Copied because HashMap is invariant in its value type, so a HashMap<String, String>
        // cannot be passed where HashMap<String, Any?> is required.
        val hashMap = HashMap<String, Any?>()
        for ((key, value) in event) {
            hashMap[key] = value
        }
        UmUtilsServiceImpl.onEventObject(AGBase.mContext, eventName, hashMap)
        AppTracker.trackEvent(eventName, hashMap)
        LL.d(TAG, "track: $eventName $event")
    }
}
