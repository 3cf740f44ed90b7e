/*
 * IOException carrying a server message and an error code defaulting to 0.
 */
package cn.elnelix.speak.http

import java.io.IOException

class ServerTipException(message: String, val errCode: Int = 0) : IOException(message)
