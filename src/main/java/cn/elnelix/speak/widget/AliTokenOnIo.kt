/*
 * Runs the token lookup on the IO dispatcher, off the caller's thread.
 */
package cn.elnelix.speak.widget

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 读取ali token，IO
 */
suspend fun loadAliTokenOnIo():String = withContext(Dispatchers.IO) {
    loadAliToken()
}
