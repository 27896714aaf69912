/*
 * Declares the HTTP endpoints of one backend for Retrofit to implement: app parameters, VIP and
 * points orders, points balance and history, feedback, goods and goods orders, delivery addresses,
 * parcel tracking, contact details and weather. Every method returns an RxJava Observable of the
 * project's own Response wrapper around a typed payload, or Any where no payload type is fixed.
 * The Retrofit instance therefore needs an RxJava call adapter and a converter for these types.
 * Every endpoint sends the same two fixed headers, and apart from feedBack's form and
 * getAllOrder's body, arguments travel in the query string, POST and PUT included.
 */
package com.norbelia.total.net.retrofit.remote

import com.norbelia.total.bean.AGPackageNames
import com.norbelia.total.bean.AdminParams
import com.norbelia.total.bean.CourseSkuCodeDetail
import com.norbelia.total.bean.Express
import com.norbelia.total.bean.FreeWeather
import com.norbelia.total.bean.Goods
import com.norbelia.total.bean.GoodsList
import com.norbelia.total.bean.GoodsOrder
import com.norbelia.total.bean.IntegralHistory
import com.norbelia.total.bean.IntegralInfo
import com.norbelia.total.bean.QQWechat
import com.norbelia.total.bean.Receipt
import com.norbelia.total.bean.VIPInfo
import com.norbelia.total.net.retrofit.response.Response

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface AGApiService {

    /**
     * All parameters are non-null Kotlin types, so Retrofit always appends them; an empty string
     * still yields "package_name=".
     */
    @GET("/api/v1/admin/app/admin/params")
    @Headers("Domain-Name: Domain-apiAnGuo", "apikey:YOUR_API_KEY")
    fun netWorkParams(
        @Query("package_name") packageName: String,
        @Query("market_type") marketType: String
    ): Observable<Response<AdminParams>>

    /**
     * Though a POST, it carries no body; both values sit in the URL, which is where
     * OkHttpNetworkInterceptor's log shows them, its params line being null.
     */
    @POST("/api/v1/admin/app/order/vip/queryOrder")
    @Headers("Domain-Name: Domain-apiAnGuo", "apikey:YOUR_API_KEY")
    fun queryOrder(
        @Query("device_unique_id") deviceUniqueId: String,
        @Query("package_name") packageName: String
    ): Observable<Response<VIPInfo>>

    /**
     * With Retrofit's default string conversion, money is sent through toString, so 9.9 becomes
     * "9.9" and 10.0 becomes "10.0".
     */
    @POST("/api/v1/admin/app/order/vip/createOrder")
    @Headers("Domain-Name: Domain-apiAnGuo", "apikey:YOUR_API_KEY")
    fun createVipOrder(
        @Query("package_name") packageName: String,
        @Query("app_name") appName: String,
        @Query("device_unique_id") deviceUniqueId: String,
        @Query("level") level: String,
        @Query("type") type: String,
        @Query("pay_app_id") payAppId: String,
        @Query("money") money: Double,
        @Query("subject") subject: String
    ): Observable<Response<CourseSkuCodeDetail>>

    /**
     * Same parameters as createVipOrder except that a Long integral replaces level; both return
     * CourseSkuCodeDetail.
     */
    @POST("/api/v1/admin/app/order/integral/createOrder")
    @Headers("Domain-Name: Domain-apiAnGuo", "apikey:YOUR_API_KEY")
    fun createIntegralOrder(
        @Query("package_name") packageName: String,
        @Query("app_name") appName: String,
        @Query("device_unique_id") deviceUniqueId: String,
        @Query("integral") integral: Long,
        @Query("type") type: String,
        @Query("pay_app_id") payAppId: String,
        @Query("money") money: Double,
        @Query("subject") subject: String
    ): Observable<Response<CourseSkuCodeDetail>>


    /**
     * integralReduce and integralAdd take identical parameters in the same order and differ only
     * in path, so a call to the wrong one still compiles.
     */
    @POST("/api/v1/admin/app/integral/reduceIntegral")
    @Headers("Domain-Name: Domain-apiAnGuo", "apikey:YOUR_API_KEY")
    fun integralReduce(
        @Query("fraction") fraction: Long,
        @Query("device_unique_id") deviceUniqueId: String,
        @Query("subject") subject: String,
        @Query("package_name") packageName: String,
        @Query("app_name") appName: String
    ): Observable<Response<Any>>


    @POST("/api/v1/admin/app/integral/addIntegral")
    @Headers("Domain-Name: Domain-apiAnGuo", "apikey:YOUR_API_KEY")
    fun integralAdd(
        @Query("fraction") fraction: Long,
        @Query("device_unique_id") deviceUniqueId: String,
        @Query("subject") subject: String,
        @Query("package_name") packageName: String,
        @Query("app_name") appName: String
    ): Observable<Response<Any>>

    @GET("/api/v1/admin/app/integral/getInfo")
    @Headers("Domain-Name: Domain-apiAnGuo", "apikey:YOUR_API_KEY")
    fun integralRank(
        @Query("device_unique_id") deviceUniqueId: String,
        @Query("package_name") packageName: String,
        @Query("app_name") appName: String
    ): Observable<Response<IntegralInfo>>

    /**
     * Paged with page and size query values; the payload is a read-only List, unlike the
     * MutableList that receiptGetAllApp returns.
     */
    @GET("/api/v1/admin/app/integral/historyList")
    @Headers("Domain-Name: Domain-apiAnGuo", "apikey:YOUR_API_KEY")
    fun integralHistoryList(
        @Query("device_unique_id") deviceUniqueId: String,
        @Query("package_name") packageName: String,
        @Query("app_name") appName: String,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): Observable<Response<List<IntegralHistory>>>

    /**
     * The only form-encoded endpoint here: Retrofit builds a FormBody from the eight fields. That
     * is the one request shape for which OkHttpNetworkInterceptor.getRequestParams logs
     * parameters, as "package_name=...&content=..." in declaration order.
     */
    @FormUrlEncoded
    @POST("/api/v1/admin/app/feedback/commit")
    @Headers("Domain-Name: Domain-apiAnGuo", "apikey:YOUR_API_KEY")
    fun feedBack(
        @Field("package_name") packageName: String,
        @Field("content") content: String,
        @Field("contact") contact: String,
        @Field("app_name") appName: String,
        @Field("model") model: String,
        @Field("app_version") appVersion: String,
        @Field("android_version") androidVersion: String,
        @Field("device_unique_id") deviceUniqueId: String
    ): Observable<Response<Any>>

    /**
     * isApp, page and size are sent as decimal text, so 1, 1 and 20 give "isApp=1&page=1&size=20".
     */
    @POST("/api/v1/admin/app/goods/getAllApp")
    @Headers("Domain-Name: Domain-apiAnGuo", "apikey:YOUR_API_KEY")
    fun getAllGoods(
        @Query("isApp") isApp: Int,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): Observable<Response<List<Goods>>>

    /**
     * The map becomes the request body through the Retrofit instance's converter, and the fixed
     * Content-Type header declares it JSON. Keys and value types are not checked here, so callers
     * must supply what the server expects.
     */
    @POST("/api/v1/admin/app/goods/order/app/getAll")
    @Headers("Domain-Name: Domain-apiAnGuo", "apikey:YOUR_API_KEY", "Content-Type:application/json")
    fun getAllOrder(@Body data: Map<String, Any>): Observable<Response<List<GoodsOrder>>>

    @GET("/api/v1/admin/app/goods/app/queryAppInfo")
    @Headers("Domain-Name: Domain-apiAnGuo", "apikey:YOUR_API_KEY")
    fun queryGoodsDetail(
        @Query("id") id: Long
    ): Observable<Response<GoodsList>>

    /**
     * Sixteen values, including receiver name, phone and address, all go in the query string of a
     * PUT; createdTime is a String, so its format is left to the caller.
     */
    @PUT("/api/v1/admin/app/goods/order/app/commitApp")
    @Headers("Domain-Name: Domain-apiAnGuo", "apikey:YOUR_API_KEY")
    fun commitOrder(
        @Query("name") name: String,
        @Query("sub_name") subName: String,
        @Query("pay_type") payType: Int,
        @Query("deal_integral") dealIntegral: Long,
        @Query("order_integral") orderIntegral: Long,
        @Query("count") count: Int,
        @Query("out_trade_no") outTradeNo: String,
        @Query("created_time") createdTime: String,
        @Query("goods_icon_key") goodsIconKey: String,
        @Query("goods_id") goodsId: Long,
        @Query("receipt_name") receiptName: String,
        @Query("receipt_phone") receiptPhone: String,
        @Query("receipt_area") receiptArea: String,
        @Query("receipt_address") receiptAddress: String,
        @Query("device_unique_id") deviceUniqueId: String,
        @Query("sub_goods_id") subGoodsId: Long
    ): Observable<Response<Any>>

    /**
     * Takes no arguments; the payload is a MutableList, so the caller receives a list it may
     * change.
     */
    @GET("/api/v1/admin/app/admin/allPackageName")
    @Headers("Domain-Name: Domain-apiAnGuo", "apikey:YOUR_API_KEY")
    fun getAllPackAgeNames(): Observable<Response<MutableList<AGPackageNames>>>

    /**
     * Unlike createVipOrder, it sends no level, type, payment id or amount, and returns no typed
     * payload.
     */
    @POST("/api/v1/admin/app/order/vip/createAdOrder")
    @Headers("Domain-Name: Domain-apiAnGuo", "apikey:YOUR_API_KEY")
    fun createADVipOrder(
        @Query("package_name") packageName: String,
        @Query("app_name") appName: String,
        @Query("device_unique_id") deviceUniqueId: String,
        @Query("subject") subject: String
    ): Observable<Response<Any>>

    /**
     * Fetches one GoodsOrder by id, the same type getAllOrder returns as a list.
     */
    @GET("/api/v1/admin/app/goods/order/app/queryInfo")
    @Headers("Domain-Name: Domain-apiAnGuo", "apikey:YOUR_API_KEY")
    fun getOrderInfo(
        @Query("id") id: Long
    ): Observable<Response<GoodsOrder>>

    /**
     * Sends the same four receipt fields as commitOrder, keyed by id instead of the goods details.
     */
    @PUT("/api/v1/admin/app/goods/order/app/commitAppReceipt")
    @Headers("Domain-Name: Domain-apiAnGuo", "apikey:YOUR_API_KEY")
    fun commitOrderReceipt(
        @Query("id") id: Long,
        @Query("receipt_name") receiptName: String,
        @Query("receipt_phone") receiptPhone: String,
        @Query("receipt_area") receiptArea: String,
        @Query("receipt_address") receiptAddress: String,
        @Query("device_unique_id") deviceUniqueId: String
    ): Observable<Response<Any>>

    /**
     * Both codes are passed as given, and Retrofit URL-encodes them in the query.
     */
    @GET("/api/v1/admin/app/express/getExpress")
    @Headers("Domain-Name: Domain-apiAnGuo", "apikey:YOUR_API_KEY")
    fun getExpress(
        @Query("shipper_code") shipperCode: String,
        @Query("logistic_code") logisticCode: String
    ): Observable<Response<Express>>

    /**
     * id and device_unique_id travel in the query string.
     */
    @POST("/api/v1/admin/app/goods/order/confirmOrder")
    @Headers("Domain-Name: Domain-apiAnGuo", "apikey:YOUR_API_KEY", "Content-Type:application/json")
    fun confirmOrder(
        @Query("id") id: Long,
        @Query("device_unique_id") deviceUniqueId: String
    ): Observable<Response<Any>>

    /**
     * id is a non-null Long, so it is sent on every call; check is an Int sent as its decimal
     * value.
     */
    @POST("/api/v1/admin/app/goods/address/addOrUpdate")
    @Headers("Domain-Name: Domain-apiAnGuo", "apikey:YOUR_API_KEY")
    fun receiptAddUpdate(
        @Query("name") name: String,
        @Query("device_unique_id") deviceUniqueId: String,
        @Query("phone") phone: String,
        @Query("address") address: String,
        @Query("check") check: Int,
        @Query("province_city_district") provinceCityDistrict: String,
        @Query("id") id: Long
    ): Observable<Response<Receipt>>

    @GET("/api/v1/admin/app/goods/address/default")
    @Headers("Domain-Name: Domain-apiAnGuo", "apikey:YOUR_API_KEY")
    fun receiptGetDefault(
        @Query("device_unique_id") deviceUniqueId: String
    ): Observable<Response<Receipt>>

    /**
     * The parameter order is size, page, device id; a positional call copied from
     * integralHistoryList's page-then-size order would swap the paging values.
     */
    @GET("/api/v1/admin/app/goods/address/getAllApp")
    @Headers("Domain-Name: Domain-apiAnGuo", "apikey:YOUR_API_KEY")
    fun receiptGetAllApp(
        @Query("size") size: Int,
        @Query("page") page: Int,
        @Query("device_unique_id") deviceUniqueId: String
    ): Observable<Response<MutableList<Receipt>>>

    /**
     * Uses HTTP DELETE with the id as a query parameter and no body.
     */
    @DELETE("/api/v1/admin/app/goods/address/delete")
    @Headers("Domain-Name: Domain-apiAnGuo", "apikey:YOUR_API_KEY")
    fun receiptDelete(
        @Query("id") id: Long
    ): Observable<Response<Any>>

    /**
     * Looked up by package name only, with no device id.
     */
    @GET("/api/v1/admin/app/contact/getWechatAndQQ")
    @Headers("Domain-Name: Domain-apiAnGuo", "apikey:YOUR_API_KEY")
    fun getQQWechat(
        @Query("package_name") packageName: String
    ): Observable<Response<QQWechat>>

    /**
     * Takes no arguments, so every call requests the same URL.
     */
    @GET("/api/v1/admin/app/weather/query")
    @Headers("Domain-Name: Domain-apiAnGuo", "apikey:YOUR_API_KEY")
    fun getDailyWeather(): Observable<Response<FreeWeather>>
}
