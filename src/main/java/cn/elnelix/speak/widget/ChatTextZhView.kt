/*
 * Adds no behaviour of its own to ChatTextBaseView.
 */
package cn.elnelix.speak.widget

import android.content.Context
import android.util.AttributeSet

class ChatTextZhView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ChatTextBaseView(context, attrs)
