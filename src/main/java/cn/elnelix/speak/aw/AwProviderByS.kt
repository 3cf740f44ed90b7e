/*
 * Provider for the small widget: it reports AwSize.SMALL so the base binds through the small proxy
 * holder, and its companion sends broadcasts aimed at this provider.
 */
package cn.elnelix.speak.aw

import android.content.ComponentName
import android.content.Context
import android.content.Intent

class AwProviderByS: AwProviderByBase(){

    override val TAG = "Aw_Provider_By_Small"

    override fun buildAwSize(): AwSize {
        return AwSize.SMALL
    }

    companion object{
        fun buildComponentName(ctx: Context): ComponentName {
            return ComponentName(ctx, AwProviderByS::class.java)
        }

        /**
         * The explicit component delivers the broadcast only to this provider, whose onReceive
         * then refreshes with that action.
         */
        fun sendUpdateBroadCast(action:String,ctx:Context){
            val intent = Intent(action)
            intent.component = buildComponentName(ctx)
            ctx.sendBroadcast(intent)
        }
    }
}
