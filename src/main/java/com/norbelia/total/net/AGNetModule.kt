package com.norbelia.total.net

import androidx.lifecycle.MutableLiveData
import com.norbelia.total.net.di.AGApiHeadInterceptor
import com.norbelia.total.net.retrofit.constant.ServerUrlConfig
import com.norbelia.total.utils.LL
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object AGNetModule {
    const val TAG = "AppModule"

    /**
     * 响应式基础 URL
     * 使用 LiveData 支持动态配置
     */
    val currentBaseUrl = MutableLiveData(ServerUrlConfig.ANGUO_BASE_URL)

    /**
     * 设置基础 URL
     * 
     * @param baseUrl 新的基础 URL
     */
    fun setBaseUrl(baseUrl: String) {
        // LiveData's value setter must be called on the main thread. Injected consumers read the
        // URL once, so this affects only later provideApiService calls.
        currentBaseUrl.value = baseUrl
    }
    
    /**
     * 提供当前的基础 URL
     */
    @Provides
    @Named("baseUrl")
    @Singleton
    fun provideBaseUrl(): String {
        // As a singleton this is read once, at first injection, and the Hilt-provided Retrofit
        // keeps that URL.
        return currentBaseUrl.value ?: ServerUrlConfig.ANGUO_BASE_URL
    }
    
    /**
     * Retrofit 实例工厂
     * 直接调用时每次都会创建新的 Retrofit 实例
     * 
     * @param baseUrl 基础 URL
     * @return Retrofit 实例
     */
    @Provides
    @Singleton
    fun createRetrofit(@Named("baseUrl") baseUrl: String): Retrofit {
        val httpLoggingInterceptor = HttpLoggingInterceptor {
            LL.d(TAG, " 网络日志=== $it")
        }
        // BODY level logs full request and response bodies through LL.d.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY)

        val agHeadApiHeadInterceptor = AGApiHeadInterceptor()

        // The header interceptor is added first, so its headers appear in the logged request.
        // Retrofit requires the base URL to end with "/".
        return Retrofit.Builder()
            .client(
                OkHttpClient.Builder()
                    .addInterceptor(interceptor = agHeadApiHeadInterceptor)
                    .addInterceptor(httpLoggingInterceptor)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .build()
            )
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    /**
     * API Service 创建方法
     * 
     * 注意：这个方法不通过 Hilt 注入，而是在需要时手动调用
     * 每次调用都使用 createRetrofit 创建新的 Retrofit 实例
     * 
     * @param url 可选的自定义基础 URL
     * @return API Service 实例
     * 
     * 使用示例：
     * ```kotlin
     * // 使用默认 URL（自动使用当前 currentBaseUrl）
     * val service = AGNetModule.provideApiService<MyApiService>()
     * 
     * // 使用自定义 URL
     * val customService = AGNetModule.provideApiService<MyApiService>("https://custom.example")
     * ```
     */
    inline fun <reified T> provideApiService(
        url: String = currentBaseUrl.value ?: ServerUrlConfig.ANGUO_BASE_URL
    ): T {
        // The default url is evaluated on each call, so each call builds a new client using the
        // current base URL.
        val retrofit = createRetrofit(url)
        return retrofit.create(T::class.java)
    }
}
