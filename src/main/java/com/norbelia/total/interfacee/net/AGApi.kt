/*
 * Retrofit endpoints for the app's own configuration on the server: its network parameters
 * (AdminParams: versions, ad ids, prices, switches), those of another app of the developer, its
 * package mapping (app key), the developer's package names and the store URL. The app is known
 * to the server by the headers AGApiHeadInterceptor adds.
 */
package com.norbelia.total.interfacee.net

import com.norbelia.total.bean.AGPackageNames
import com.norbelia.total.bean.AdminParams
import com.norbelia.total.bean.AppPackageMapping
import com.norbelia.total.bean.NetDataResponse
import com.norbelia.total.bean.NetResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.GET
import retrofit2.http.Query

interface AGApi {

    /**
     * 获取当前应用的网络参数
     */
    @GET("/api/v2/app/params")
    suspend fun netWorkParams(): NetDataResponse<AdminParams>

    /**
     * 获取其它应用（按包名）的网络参数
     */
    @GET("/api/v2/app/params/other")
    suspend fun networkOtherParams(@Query("package_name") packageName: String): NetDataResponse<AdminParams>

    /**
     * 获取当前包名对应的应用映射（app_key、平台）
     */
    @GET("/api/v2/app/packageMapping")
    suspend fun packageMappings(): NetDataResponse<AppPackageMapping>

    /**
     * 获取开发者所有应用的包名
     */
    @GET("/api/v2/app/allPackageName")
    suspend fun getAllPackAgeNames(): NetDataResponse<List<AGPackageNames>>

    /**
     * 获取应用商店地址
     */
    @GET("/api/v2/app/marketUrl")
    suspend fun getMarketUrl(): NetDataResponse<String>

    /**
     * A feedback with the device it came from, as a form.
     */
    @FormUrlEncoded
    @POST("/api/v2/feedback")
    suspend fun feedBack(
        @Field("package_name") packageName: String,
        @Field("content") content: String,
        @Field("contact") contact: String,
        @Field("app_name") appName: String,
        @Field("model") model: String,
        @Field("app_version") appVersion: String,
        @Field("android_version") androidVersion: String,
        @Field("device_unique_id") deviceUniqueId: String
    ): NetResponse
}
