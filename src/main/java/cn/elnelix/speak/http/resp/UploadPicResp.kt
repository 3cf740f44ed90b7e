/*
 * Holds the address of an uploaded picture.
 */
package cn.elnelix.speak.http.resp

data class UploadPicResp(val url: String)
