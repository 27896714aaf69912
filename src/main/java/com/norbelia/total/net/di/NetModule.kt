/*
 * Dagger module that builds the app's Retrofit service interfaces, one provider per interface.
 * Each provider takes a Retrofit instance from the graph and returns `retrofit.create(...)` for
 * its interface. The `@Named` qualifier on the parameter picks which Retrofit binding, and so
 * which base URL, client and converters, the service uses. Almost every provider asks for
 * `@Named("api")`. `AGIpApi` takes the unqualified Retrofit and `AGLiveIndex` takes
 * `@Named("py")`. `@Singleton` caches each proxy for the component's lifetime, so every injection
 * site shares one instance.
 */
package com.norbelia.total.net.di

import com.norbelia.total.interfacee.net.AGAiApi
import com.norbelia.total.interfacee.net.AGApi
import com.norbelia.total.interfacee.net.AGBannerApi
import com.norbelia.total.interfacee.net.AGBottomApi
import com.norbelia.total.interfacee.net.AGContactApi
import com.norbelia.total.interfacee.net.AGCurrencyApi
import com.norbelia.total.interfacee.net.AGDebugApi
import com.norbelia.total.interfacee.net.AGDomainApi
import com.norbelia.total.interfacee.net.AGExpressApi
import com.norbelia.total.interfacee.net.AGFeedBackApi
import com.norbelia.total.interfacee.net.AGFileApi
import com.norbelia.total.interfacee.net.AGGoodsApi
import com.norbelia.total.interfacee.net.AGIntegralApi
import com.norbelia.total.interfacee.net.AGInviteApi
import com.norbelia.total.interfacee.net.AGIpApi
import com.norbelia.total.interfacee.net.AGJutuikeApi
import com.norbelia.total.interfacee.net.AGLiveIndex
import com.norbelia.total.interfacee.net.AGLogApi
import com.norbelia.total.interfacee.net.AGReceiptApi
import com.norbelia.total.interfacee.net.AGTTSApi
import com.norbelia.total.interfacee.net.AGUserApi
import com.norbelia.total.interfacee.net.AGVipApi
import com.norbelia.total.interfacee.net.AGWeatherApi
import com.norbelia.total.interfacee.net.AGWechatApi
import com.norbelia.total.interfacee.net.AGWithdrawApi
import com.norbelia.total.interfacee.net.AccountAndSafeApi
import com.norbelia.total.interfacee.net.MarketApi
import com.norbelia.total.utils.LL

import dagger.Module
import dagger.Provides

import javax.inject.Named
import javax.inject.Singleton

import retrofit2.Retrofit

@Module
object NetModule {

    /**
     * Log tag, used only by the debug line in provideAGFileApi.
     */
    private const val TAG = "NetModule"

    @Singleton
    @Provides
    fun provideAGApi(
        @Named("api") retrofit: Retrofit,
    ): AGApi {
        // Retrofit.create returns a dynamic proxy; it throws IllegalArgumentException if the class
        // is not an interface, and each method's annotations are parsed when it is first called
        // unless the Retrofit was built to validate eagerly.
        return retrofit.create(AGApi::class.java)
    }

    @Singleton
    @Provides
    fun provideMarketApi(
        @Named("api") retrofit: Retrofit,
    ): MarketApi {
        return retrofit.create(MarketApi::class.java)
    }

    @Singleton
    @Provides
    fun provideAGLogApi(
        @Named("api") retrofit: Retrofit,
    ): AGLogApi {
        return retrofit.create(AGLogApi::class.java)
    }

    @Singleton
    @Provides
    fun provideAGTTSApi(
        @Named("api") retrofit: Retrofit,
    ): AGTTSApi {
        return retrofit.create(AGTTSApi::class.java)
    }

    @Singleton
    @Provides
    fun provideAGFileApi(
        @Named("api") retrofit: Retrofit,
    ): AGFileApi {
        // AGFileApi 使用全局 Retrofit 配置（动态域名）
        LL.d(TAG, "创建AGFileApi服务，使用动态域名配置")
        // Because the binding is a singleton, this log line is written once per component, on the
        // first injection of AGFileApi, not on each request.
        return retrofit.create(AGFileApi::class.java)
    }

    @Singleton
    @Provides
    fun provideAGExpressApi(
        @Named("api") retrofit: Retrofit,
    ): AGExpressApi {
        return retrofit.create(AGExpressApi::class.java)
    }

    @Singleton
    @Provides
    fun provideAGGoodsApi(
        @Named("api") retrofit: Retrofit,
    ): AGGoodsApi {
        return retrofit.create(AGGoodsApi::class.java)
    }

    @Singleton
    @Provides
    fun provideAGJutuikeApi(
        @Named("api") retrofit: Retrofit,
    ): AGJutuikeApi {
        return retrofit.create(AGJutuikeApi::class.java)
    }

    @Singleton
    @Provides
    fun provideAGIntegralApi(
        @Named("api") retrofit: Retrofit,
    ): AGIntegralApi {
        return retrofit.create(AGIntegralApi::class.java)
    }

    @Singleton
    @Provides
    fun provideAGReceiptApi(
        @Named("api") retrofit: Retrofit,
    ): AGReceiptApi {
        return retrofit.create(AGReceiptApi::class.java)
    }

    @Singleton
    @Provides
    fun provideAGVipApi(
        @Named("api") retrofit: Retrofit,
    ): AGVipApi {
        return retrofit.create(AGVipApi::class.java)
    }


    /**
     * Qualifier strings must match exactly: a typo in "api" is a different Dagger key, and the
     * graph fails with a missing binding instead of falling back to another Retrofit.
     */
    @Singleton
    @Provides
    fun provideAGWeatherApi(
        @Named("api") retrofit: Retrofit,
    ): AGWeatherApi {
        return retrofit.create(AGWeatherApi::class.java)
    }


    @Singleton
    @Provides
    fun provideAGWithdrawApi(
        @Named("api") retrofit: Retrofit,
    ): AGWithdrawApi {
        return retrofit.create(AGWithdrawApi::class.java)
    }

    @Singleton
    @Provides
    fun provideAGContactApi(
        @Named("api") retrofit: Retrofit,
    ): AGContactApi {
        return retrofit.create(AGContactApi::class.java)
    }

    @Singleton
    @Provides
    fun provideAGBottomApi(
        @Named("api") retrofit: Retrofit,
    ): AGBottomApi {
        return retrofit.create(AGBottomApi::class.java)
    }

    @Singleton
    @Provides
    fun provideAccountAndSafeApi(
        @Named("api") retrofit: Retrofit,
    ): AccountAndSafeApi {
        return retrofit.create(AccountAndSafeApi::class.java)
    }

    @Singleton
    @Provides
    fun provideAGUserApi(
        @Named("api") retrofit: Retrofit,
    ): AGUserApi {
        return retrofit.create(AGUserApi::class.java)
    }

    @Singleton
    @Provides
    fun provideAGFeedBackApi(
        @Named("api") retrofit: Retrofit,
    ): AGFeedBackApi {
        return retrofit.create(AGFeedBackApi::class.java)
    }

    @Singleton
    @Provides
    fun provideAGCurrencyApi(
        @Named("api") retrofit: Retrofit,
    ): AGCurrencyApi {
        return retrofit.create(AGCurrencyApi::class.java)
    }


    @Singleton
    @Provides
    fun provideAGWechatApi(
        @Named("api") retrofit: Retrofit,
    ): AGWechatApi {
        return retrofit.create(AGWechatApi::class.java)
    }

    @Singleton
    @Provides
    fun provideAGDomainApi(
        @Named("api") retrofit: Retrofit,
    ): AGDomainApi {
        return retrofit.create(AGDomainApi::class.java)
    }

    @Singleton
    @Provides
    fun provideAGAiApi(
        @Named("api") retrofit: Retrofit,
    ): AGAiApi {
        return retrofit.create(AGAiApi::class.java)
    }

    @Singleton
    @Provides
    fun provideAGBannerApi(
        @Named("api") retrofit: Retrofit,
    ): AGBannerApi {
        return retrofit.create(AGBannerApi::class.java)
    }


    @Singleton
    @Provides
    fun provideAGInviteApi(
        @Named("api") retrofit: Retrofit,
    ): AGInviteApi {
        return retrofit.create(AGInviteApi::class.java)
    }

    @Singleton
    @Provides
    fun provideAGDebugApi(
        @Named("api") retrofit: Retrofit,
    ): AGDebugApi {
        return retrofit.create(AGDebugApi::class.java)
    }

    /**
     * Takes the unqualified Retrofit (AGNetModule.createRetrofit), as NetModule_ProvideIsChinaApiFactory
     * records no qualifier for it.
     */
    @Singleton
    @Provides
    fun provideIsChinaApi(
        retrofit: Retrofit,
    ): AGIpApi {
        // With no qualifier this resolves the plain Retrofit key, which is distinct from
        // `@Named("api")`; adding a `@Named` here would switch the base URL and client used for
        // this service.
        return retrofit.create(AGIpApi::class.java)
    }

    @Singleton
    @Provides
    fun providePyApi(
        @Named("py") retrofit: Retrofit,
    ): AGLiveIndex {
        // The provider name and the returned type differ; Dagger keys on the return type, so
        // injecting AGLiveIndex reaches this method.
        return retrofit.create(AGLiveIndex::class.java)
    }
}
