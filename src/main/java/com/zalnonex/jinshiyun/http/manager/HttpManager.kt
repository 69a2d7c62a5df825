/*
 * Builds two Retrofit instances once, when the object is first used. Both convert JSON with Gson
 * and take their clients from the same setup, and outside the Dev channel they differ only in base
 * URL. create turns an API interface into a service on the primary instance, and createNew does
 * the same on the alternate one. Each OkHttpClient runs its interceptors in the order they are
 * added: headers, logging, the connectivity check, then HttpLogInterceptor.
 */
package com.zalnonex.jinshiyun.http.manager

import com.blankj.utilcode.util.LogUtils
import com.zalnonex.jinshiyun.VistaHelper
import com.zalnonex.jinshiyun.http.interceptor.HeaderInterceptor
import com.zalnonex.jinshiyun.http.interceptor.HttpLogInterceptor
import com.zalnonex.jinshiyun.utils.MMKVUtil
import com.zalnonex.jinshiyun.utils.OSUtils
import com.zalnonex.jinshiyun.http.error.ERROR
import com.zalnonex.jinshiyun.http.error.NoNetWorkException
import com.zalnonex.jinshiyun.utils.NetworkUtil
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object HttpManager {
    private val mRetrofit: Retrofit

    // 备用域名
    private val mNewRetrofit: Retrofit

    init {
        val channelName = OSUtils.getChannelName()
        val baseUrl = "https://online-api.example/renren-fast/iot/app/"
        val devUrl = "https://test-api.example/renren-fast/iot/app/"
        // The system property vista.baseUrl points both instances at another server (a local stand-in); without it the
        // hosts here stay in force.
        val overrideUrl = System.getProperty("vista.baseUrl")
        // In the Dev channel, the stored key_dev_type picks the host for both instances: values 0
        // to 3 each select one. Any other value, for example 5, leaves devUrl in place.
        var currentDev = devUrl
        if (channelName == "Dev") {
            val devType = MMKVUtil.getLong("key_dev_type")
            LogUtils.d("devType", "devType:${devType}")
            when (devType) {
                0L -> currentDev = devUrl
                1L -> currentDev = "https://yapi.example/renren-fast/iot/app/"

                2L -> currentDev =
                    "https://online-api.example/renren-fast/iot/app/"

                3L -> currentDev = "https://dev-tunnel.example/renren-fast/iot/app/"
            }
            LogUtils.d("devType", "currentDev:${currentDev}")
        }
        val builder = Retrofit.Builder()
            .client(initOkHttpClient())
            .baseUrl(overrideUrl ?: if (channelName == "Dev") currentDev else baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
        mRetrofit = builder.build()
        val mNewBuilder = Retrofit.Builder()
            .client(initOkHttpClient())
            .baseUrl(overrideUrl ?: if (channelName == "Dev") currentDev else "https://online-api-alt.example/renren-fast/iot/app/")
            .addConverterFactory(GsonConverterFactory.create())
        mNewRetrofit = mNewBuilder.build()
    }

    fun <T> create(apiService: Class<T>): T {
        return mRetrofit.create(apiService)
    }

    // 备用域名
    fun <T> createNew(apiService: Class<T>): T {
        return mNewRetrofit.create(apiService)
    }

    private fun initOkHttpClient(): OkHttpClient {
        // Each call builds a new client, so the two Retrofit instances do not share a connection
        // pool or interceptor instances.
        val builder: OkHttpClient.Builder = OkHttpClient.Builder()
            .connectTimeout(12, TimeUnit.SECONDS)
            .writeTimeout(12, TimeUnit.SECONDS)
            .readTimeout(12, TimeUnit.SECONDS)
            builder.addInterceptor(HeaderInterceptor())
            val logInterceptor = HttpLoggingInterceptor { message -> }
            if (VistaHelper.isDebug) {
                logInterceptor.level = HttpLoggingInterceptor.Level.BODY
            } else {
                logInterceptor.level = HttpLoggingInterceptor.Level.BASIC
            }
            builder.addInterceptor(logInterceptor)
        // 无网络时直接抛出异常
        builder.addInterceptor(object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                // Throwing here stops the call before any connection is made. The exception
                // travels back out through the header and logging interceptors to the caller.
                if (!NetworkUtil.isConnected(VistaHelper.getApplication())) {
                    throw NoNetWorkException(ERROR.NETWORD_ERROR)
                }

                val originalRequest = chain.request()

                return chain.proceed(originalRequest)
            }
        })
            // Because this interceptor is added last, it sees the request with headers already
            // added, and only when the device is connected.
            builder.addInterceptor(HttpLogInterceptor())
        return builder.build()
    }
}
