/*
 * Uses the Huawei OAID source on Huawei ROMs and the default source elsewhere, creating a fresh
 * instance on every call.
 */
package cn.elnelix.speak.init.did

import android.content.Context
import com.blankj.utilcode.util.RomUtils

object OaidHelper {

    fun getOAID(ctx: Context, cb: OnGetOaidListener) {
        if (RomUtils.isHuawei()) {
            IdentifierIdByHuaWei()
        } else {
            IdentifierIdByDefault()
        }.getOAID(ctx, cb)
    }

}
