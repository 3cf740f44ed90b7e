/*
 * The same reply envelope as cn.elnelix.speak.v1.api.ApiResponse, under the name this package uses.
 */
package cn.elnelix.speak.v1.response

typealias ApiResponse<T> = cn.elnelix.speak.v1.api.ApiResponse<T>
