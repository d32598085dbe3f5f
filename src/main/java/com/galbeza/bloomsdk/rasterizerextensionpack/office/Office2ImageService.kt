/*
 * Builds the Retrofit client for the Office2Image interface. The base URL is picked from the
 * default locale's country (China or worldwide node), and an interceptor adds User-Agent and
 * Accept-Language headers to every request. The object creates a client with a default agent when
 * first used, and setUserAgent replaces it, so code that kept the previous instance keeps its old
 * headers and node.
 */
package com.galbeza.bloomsdk.rasterizerextensionpack.office

import android.os.Build
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit

/**
 *  Office2Image server接口管理
 */
object Office2ImageService {


    /**
     * Only country codes are compared: a default locale of zh_CN gives "CN" and the CN node, while
     * zh_TW or en_US gets the worldwide node.
     */
    private fun getNodeUrl(): String {
        val localeTest = Locale.PRC.country
        val localeCur = Locale.getDefault().country
        return if (localeTest == localeCur) baseUrlCnFinal else baseUrlWwFinal
    }

    private const val baseUrlCnFinal = "https://cloud-cn.example/CloudProcessor/"
    private const val baseUrlWwFinal = "https://cloud-ww.example/CloudProcessor/"

    private const val baseUrlCnEva = "https://eval-cloud-cn.example/CloudProcessor/"
    private const val baseUrlWwEva = "https://eval-cloud-ww.example/CloudProcessor/"

    /**
     * Null restores the default agent; the whole client is rebuilt, so the locale and node are
     * read again.
     */
    fun setUserAgent(userAgent: Office2ImageUserAgent?) {
        instance = createInstance(userAgent)
    }

    private class MyInterceptor(val ua: Office2ImageUserAgent) : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val userAgent =
                "Protocol/1.0 Vendor/${ua.vendor} Device/android(${Build.VERSION.RELEASE}) Application/${ua.app}(${ua.version})"
            // This is read for each request, so "en_US" is sent as "en-US" even after the default
            // locale changes.
            val lang = Locale.getDefault().toString().replace("_", "-")
            val request = chain.request().newBuilder()
                .addHeader("User-Agent", userAgent)
                .addHeader("Accept-Language", lang)
                .build()
            return chain.proceed(request)
        }
    }

    var instance: Office2Image
    private fun createInstance(userAgent: Office2ImageUserAgent?): Office2Image {
        val ua = userAgent ?: Office2ImageUserAgent(
            vendor = "BIL",
            app = "ralvirex",
            version = "1.0.0"
        )
        return Retrofit.Builder()
            .baseUrl(getNodeUrl())
            .client(OkHttpClient.Builder().addInterceptor(MyInterceptor(ua)).build())
            .build().create(Office2Image::class.java)
    }

    init {
        instance = createInstance(null)
    }

}
