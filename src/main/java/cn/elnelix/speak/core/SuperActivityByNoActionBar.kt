/*
 * Base activity that plugs in an empty action-bar binding and cannot change it. When a subclass
 * sets needSetStatusBarViewHeight to true, it fills that binding's status-bar placeholder view
 * after base creation.
 */
package cn.elnelix.speak.core

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import cn.elnelix.speak.databinding.LayoutActionBarEmptyBinding

abstract class SuperActivityByNoActionBar<VB: ViewBinding> :
    SuperActivityByBase<VB, LayoutActionBarEmptyBinding>() {

    open val needSetStatusBarViewHeight: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (needSetStatusBarViewHeight) {
            fillStatusBarViewHeight(mActionBarViewBinding.layoutActionBarStatusBarView)
        }
    }

    final override fun inflateActionBarViewBinding(): LayoutActionBarEmptyBinding {
        return LayoutActionBarEmptyBinding.inflate(layoutInflater)
    }
}
