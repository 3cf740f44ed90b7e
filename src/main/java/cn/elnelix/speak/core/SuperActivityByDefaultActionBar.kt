/*
 * Base screen whose header is the default action bar: a status-bar spacer, a back arrow, a title
 * and a right button that stays hidden unless a subclass shows it. The spacer gets the status bar
 * height because every page is laid out full screen. The back arrow calls handOnBackClick, which
 * closes the page unless a subclass overrides it, and the ab* setters change the title text and
 * colour, the bar background and the arrow tint.
 */
package cn.elnelix.speak.core

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import cn.elnelix.speak.databinding.LayoutActionBarDefaultBinding

abstract class SuperActivityByDefaultActionBar<VB : ViewBinding> :
    SuperActivityByBase<VB, LayoutActionBarDefaultBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fillStatusBarViewHeight(mActionBarViewBinding.layoutActionBarStatusBarView)
        mActionBarViewBinding.layoutActionBarBackIv.setOnClickListener {
            handOnBackClick()
        }
    }

    final override fun inflateActionBarViewBinding(): LayoutActionBarDefaultBinding {
        return LayoutActionBarDefaultBinding.inflate(layoutInflater)
    }

    //点击返回按钮
    open fun handOnBackClick() {
        finish()
    }

    fun abSetTitleTextStr(text: String) {
        mActionBarViewBinding.layoutActionBarTitleTv.text = text
    }

    fun abSetTitleTextColor(color: Int) {
        mActionBarViewBinding.layoutActionBarTitleTv.setTextColor(color)
    }

    //整个标题栏（含状态栏占位）的背景色
    fun abSetBgColor(color: Int) {
        mActionBarViewBinding.root.setBackgroundColor(color)
    }

    fun abSetBackIvTintColor(color: Int) {
        mActionBarViewBinding.layoutActionBarBackIv.setColorFilter(color)
    }
}
