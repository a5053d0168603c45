/*
 * Holds the base URL and a lazily built Retrofit ApiService with 10-second connect and read
 * timeouts.
 */
package com.melveza.fangdaka.app.network

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * 服务器地址：应用唯一的接口地址设置（本机运行与测试指向 127.0.0.1 上的替身服务器）
 */
var apiBaseUrl = "http://127.0.0.1:8080/"
    set(value) {
        field = value
        // Clearing the cached service makes the next apiService read build a new one for the new
        // URL.
        service = null
    }

private var service: ApiService? = null

val apiService: ApiService
    /**
     * Synchronized, so concurrent first reads build only one service.
     */
    @Synchronized get() = service ?: Retrofit.Builder()
        .baseUrl(apiBaseUrl)
        .client(OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ApiService::class.java)
        .also { service = it }
