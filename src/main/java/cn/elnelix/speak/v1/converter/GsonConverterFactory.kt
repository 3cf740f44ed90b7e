/*
 * Retrofit's Gson converter, under the name RetrofitClient imports.
 */
package cn.elnelix.speak.v1.converter

typealias GsonConverterFactory = retrofit2.converter.gson.GsonConverterFactory
