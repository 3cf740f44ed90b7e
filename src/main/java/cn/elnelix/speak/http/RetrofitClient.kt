/*
 * Builds the Retrofit client and hands out its ApiService. The first createApiService call builds
 * the OkHttpClient, then the Retrofit instance over BASE_URL with a Gson converter, then the
 * service. Later calls reuse that service. getOkHttpClientByGlide builds a separate, leaner client
 * on each call.
 */
package cn.elnelix.speak.http

import android.annotation.SuppressLint

import cn.elnelix.speak.core.AppConstants
import cn.elnelix.speak.http.filter.CodecInterceptor
import cn.elnelix.speak.v1.converter.GsonConverterFactory

import cn.nb.base.utils.MyGsonUtils

import java.net.Proxy
import java.util.concurrent.TimeUnit

import kotlin.LazyThreadSafetyMode

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit

object RetrofitClient {
   private const val TAG = "RetrofitClient"

   /**
    * Compile-time switch; HOST and BASE_URL are fixed from it when the object initialises.
    */
   private const val IS_TEST_MODE = false   // 使用测试环境

   private const val HOST_BY_TEST = "203.0.113.19"
   private const val HOST_BY_RELEASE = "api.backend.example"
   val HOST = AppConstants.apiHost ?: if (IS_TEST_MODE) HOST_BY_TEST else HOST_BY_RELEASE

   internal val BASE_URL = AppConstants.apiUrl ?: "https://$HOST"

   @SuppressLint("MissingPermission")
   internal fun getOkHttpClient(): OkHttpClient {
      //1.创建日志拦截器
      val loggingInterceptor = HttpLoggingInterceptor()
      // Level NONE makes this interceptor pass requests through without writing anything.
      loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
      val builder = OkHttpClient.Builder()
         .followRedirects(true)
         .followSslRedirects(true)

      setAttrs(builder)

      //2.创建OkHttpClient
      return builder
// 添加拦截器
         .addInterceptor(loggingInterceptor)
//设置连接超时时间
         .connectTimeout(35, TimeUnit.SECONDS)
//设置读取超时时间
         .readTimeout(35, TimeUnit.SECONDS)
         .addInterceptor(CodecInterceptor()).build()
   }

   /**
    * Debug builds keep the default proxy selection; all other builds set NO_PROXY, so a system
    * proxy is ignored.
    */
   private fun setAttrs(builder: OkHttpClient.Builder) {
      // 非调试模式下不走系统代理
      if (!AppConstants.isDebugMode()) {
         builder.proxy(Proxy.NO_PROXY)
      }
   }

   /**
    * The SYNCHRONIZED lazy makes concurrent first calls share one service instance.
    */
   private val apiService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
      retrofit.create(ApiService::class.java)
   }

   private val retrofit: Retrofit by lazy {
      Retrofit.Builder()
         .client(getOkHttpClient())
         .addConverterFactory(GsonConverterFactory.create(MyGsonUtils.getGson()))
         .baseUrl(BASE_URL)
         .build()
   }

   /**
    * This client has no logging or CodecInterceptor, so image loads see raw responses. Each call
    * builds a new client with its own connection pool.
    */
   fun getOkHttpClientByGlide(): OkHttpClient {
      val builder = OkHttpClient.Builder()
         .followRedirects(true)
         .followSslRedirects(true)
      setAttrs(builder)
      return builder
//设置连接超时时间
         .connectTimeout(35, TimeUnit.SECONDS)
//设置读取超时时间
         .readTimeout(35, TimeUnit.SECONDS)
         .build()
   }


   fun createApiService(): ApiService {
      return apiService
   }
}
