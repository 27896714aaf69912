/*
 * Hilt entry point in the singleton component that lets code outside constructor injection fetch
 * the app-wide AGLogApi.
 */
package com.norbelia.total.hander

import com.norbelia.total.interfacee.net.AGLogApi
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface CrashHandlerEntryPoint {

    fun agLogApi(): AGLogApi
}
