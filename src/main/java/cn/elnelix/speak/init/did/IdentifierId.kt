/*
 * Contract for fetching the device OAID asynchronously through a listener callback.
 */
package cn.elnelix.speak.init.did

import android.content.Context

/**
 *  描述 设备标识符接口
 *
 */
interface IdentifierId {

    fun getOAID(ctx: Context, callback: OnGetOaidListener)

}
