/*
 * Stores the Application and debug flag globally, then builds a RestConfig and passes it to
 * RestApiAdapter.init. init must run before any request, because HeaderInterceptor reads app and
 * isDebug, and reading the lateinit app earlier throws.
 */
package com.norbelia.total.net.retrofit

import android.app.Application
import com.norbelia.total.net.retrofit.constant.ServerUrlConfig
import com.norbelia.total.utils.AGFileUtils

object GranaryConfig {
      var netRestConfig: RestConfig.Builder = RestConfig.Builder()
    lateinit var app: Application
     var isDebug: Boolean = false

    fun init(app: Application,isDebug: Boolean) {
        GranaryConfig.isDebug = isDebug
        GranaryConfig.app = app
        // Registers 1, 20000 and 0 as success codes, sets a 10485760-byte cache, and maps two
        // domain keys to the two server URLs.
        val restConfig = netRestConfig.baseHost(ServerUrlConfig.yzdzyUrl)
            .cancheSize((10 * 1024 * 1024).toLong())
            .cancheDir(AGFileUtils.getOkhttpDir(app))
            //正常返回code
            .addSuccessCode(1)
            .addSuccessCode(20000)
            .addSuccessCode(0)
            .addInterceptors(HeaderInterceptor())
            .apiCodeHandler(ApiCodeHandler())
            .addDomains("Domain-passport", ServerUrlConfig.yzdzyUrl)
            .addDomains("Domain-apiAnGuo", ServerUrlConfig.anguoUrl)
            .build()
        RestApiAdapter.init(restConfig)
    }
}
