/*
 * Retrofit's exception for a non-2xx HTTP status, under the name ExceptionHandle imports.
 */
package cn.elnelix.speak.v1.exception

typealias HttpException = retrofit2.HttpException
