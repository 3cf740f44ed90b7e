/*
 * Shows a screen titled "MVVM" whose body is a data-binding layout. The layout is inflated lazily,
 * so the base class (through inflateBodyViewBinding) and initViews receive the same binding
 * object, whichever reaches it first. onCreate sets the title and then calls initViews, which
 * routes taps on the OK button to this activity's onClick.
 */
package cn.elnelix.speak.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import cn.elnelix.speak.R
import cn.elnelix.speak.core.SuperActivityByDefaultActionBar
import cn.elnelix.speak.databinding.ActTestMvvmBinding
import cn.nb.base.bus.LogUtil

class TestMvvmActivity : SuperActivityByDefaultActionBar<ActTestMvvmBinding>(), View.OnClickListener {
    companion object {
        /**
         * 启动入口
         */
        fun createIntent(ctx: Context): Intent {
            val intent = Intent(ctx, TestMvvmActivity::class.java)

            return intent
        }
    }

    //-------------------------------初始化区域--------------------------
    private val dataBinding: ActTestMvvmBinding by lazy {
        DataBindingUtil.inflate<ActTestMvvmBinding>(layoutInflater, R.layout.act_test_mvvm, null, false)
            .apply {
                // Giving the binding this activity as lifecycle owner lets LiveData expressions in
                // the layout refresh while the screen is active.
                this.lifecycleOwner = this@TestMvvmActivity
            }
    }

    /**
     * Returns the shared lazy instance instead of inflating a new one, so the views the listener
     * is attached to are the views on screen.
     */
    override fun inflateBodyViewBinding(): ActTestMvvmBinding = dataBinding

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        abSetTitleTextStr("MVVM")

        initViews()
    }

    private fun initViews() {
        LogUtil.i(TAG, "initViews()")

        // Taps on this button reach onClick through the View.OnClickListener this activity
        // implements.
        dataBinding.actTestMvvmBtnOk.setOnClickListener(this)

    }

    //-------------------------------事件处理区域--------------------------
    override fun onClick(v: View?) {
    }
}
