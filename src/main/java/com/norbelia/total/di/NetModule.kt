/*
 * Supplies the app's Retrofit service interfaces to Hilt. Each provider takes the same injected
 * Retrofit and calls create on one interface, so all services share its base URL, client and
 * converters. Because of @Singleton, each interface is built once for the application-wide
 * component and the same instance is reused for every injection.
 */
package com.norbelia.total.di

import com.norbelia.total.interfacee.net.AGApi
import com.norbelia.total.interfacee.net.AGBottomApi
import com.norbelia.total.interfacee.net.AGContactApi
import com.norbelia.total.interfacee.net.AGDebugApi
import com.norbelia.total.interfacee.net.AGExpressApi
import com.norbelia.total.interfacee.net.AGGoodsApi
import com.norbelia.total.interfacee.net.AGIntegralApi
import com.norbelia.total.interfacee.net.AGLogApi
import com.norbelia.total.interfacee.net.AGReceiptApi
import com.norbelia.total.interfacee.net.AGVipApi
import com.norbelia.total.interfacee.net.AGWeatherApi
import com.norbelia.total.interfacee.net.AGWithdrawApi

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import retrofit2.Retrofit

/**
 * Installing in SingletonComponent makes these bindings available everywhere and ties their
 * lifetime to the application.
 */
@Module
@InstallIn(SingletonComponent::class)
object NetModule {

    /**
     * Retrofit.create returns a dynamic proxy that turns each annotated interface method into an
     * HTTP call, and it throws if the class passed is not an interface.
     */
    @Singleton
    @Provides
    fun provideAGApi(retrofit: Retrofit): AGApi =
        retrofit.create(AGApi::class.java)

    @Singleton
    @Provides
    fun provideAGBottomApi(retrofit: Retrofit): AGBottomApi =
        retrofit.create(AGBottomApi::class.java)


    @Singleton
    @Provides
    fun provideAGContactApi(retrofit: Retrofit): AGContactApi =
        retrofit.create(AGContactApi::class.java)

    @Singleton
    @Provides
    fun provideAGDebugApi(retrofit: Retrofit): AGDebugApi =
        retrofit.create(AGDebugApi::class.java)

    @Singleton
    @Provides
    fun provideAGExpressApi(retrofit: Retrofit): AGExpressApi =
        retrofit.create(AGExpressApi::class.java)

    @Singleton
    @Provides
    fun provideAGGoodsApi(retrofit: Retrofit): AGGoodsApi =
        retrofit.create(AGGoodsApi::class.java)


    @Provides
    @Singleton
    fun provideAGIntegralApi(retrofit: Retrofit): AGIntegralApi =
        retrofit.create(AGIntegralApi::class.java)

    @Provides
    @Singleton

    fun provideAGLogApi(retrofit: Retrofit): AGLogApi =
        retrofit.create(AGLogApi::class.java)


    @Singleton
    @Provides
    fun provideAGReceiptApi(retrofit: Retrofit): AGReceiptApi =
        retrofit.create(AGReceiptApi::class.java)

    @Provides
    @Singleton
    fun provideAGVipApi(retrofit: Retrofit): AGVipApi =
        retrofit.create(AGVipApi::class.java)


    @Provides
    @Singleton
    fun provideAGWeatherApi(retrofit: Retrofit): AGWeatherApi =
        retrofit.create(AGWeatherApi::class.java)


    @Provides
    @Singleton
    fun provideAGWithdrawApi(retrofit: Retrofit): AGWithdrawApi =
        retrofit.create(AGWithdrawApi::class.java)
}
