package cn.elnelix.speak.widget

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

/*
* 本类为基类
* 如果要用到单词点击事件请使用 ChatTextEnView
* */
open class ChatTextBaseView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs)
