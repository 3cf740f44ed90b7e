/*
 * Provider for the middle-size widget: it reports AwSize.MIDDLE so the base binds through the
 * middle proxy holder, and its companion sends broadcasts aimed at this provider.
 */
package cn.elnelix.speak.aw

import android.content.ComponentName
import android.content.Context
import android.content.Intent

class AwProviderByM : AwProviderByBase(){

    override val TAG = "Aw_Provider_By_Middle"

    override fun buildAwSize(): AwSize {
        return AwSize.MIDDLE
    }

    companion object{
        fun buildComponentName(ctx: Context): ComponentName {
            return ComponentName(ctx, AwProviderByM::class.java)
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
