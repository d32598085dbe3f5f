/*
 * Builds a Retrofit client for the Office2Image conversion service. The base URL comes from a
 * system property or the default locale's country. An OkHttp interceptor stamps each request with
 * User-Agent and Accept-Language headers. The shared service is built once, when the object is
 * first used; createService can build further clients with other user-agent info.
 */
package app.office

import android.os.Build
import com.galbeza.bloomsdk.rasterizerextensionpack.office.Office2Image
import com.galbeza.bloomsdk.rasterizerextensionpack.office.Office2ImageUserAgent

import java.util.Locale

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

import retrofit2.Retrofit

object CloudClientFactory {
	val service: Office2Image = createService()

	fun createService(info: Office2ImageUserAgent? = null): Office2Image {
		// With no info given, a fixed agent is used, and only its version reaches the User-Agent
		// header.
		val appInfo = info ?: Office2ImageUserAgent("XYZ", "ralvirex", "1.0.0")
		// The host is chosen when the service is built, so a later locale change does not move it.
		// The setting office.convert.base, when given, names the conversion server instead.
		val baseUrl = System.getProperty("office.convert.base")
			?: if (Locale.PRC.country == Locale.getDefault().country) "https://cloud-cn.example/CloudProcessor/" else "https://cloud.example/CloudProcessor/"
		return Retrofit.Builder().baseUrl(baseUrl).client(
			OkHttpClient.Builder().addInterceptor(
				HeaderInterceptor(
					appInfo
				)
			).build()
		).build().create(Office2Image::class.java)
	}

	class HeaderInterceptor(val appInfo: Office2ImageUserAgent) : Interceptor {
		override fun intercept(chain: Interceptor.Chain): Response {
			val request = chain.request()
				.newBuilder()
				.addHeader("User-Agent", "Protocol/1.0 Vendor/XYZ Device/android(${Build.VERSION.RELEASE}) Application/ralvirex(${appInfo.version})")
				.addHeader("Accept-Language", Locale.getDefault().toString().replace("_", "-"))
				.build()
			return chain.proceed(request)
		}
	}
}
