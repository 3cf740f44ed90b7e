/*
 * Shows a screen with the default action bar whose body is a RecyclerView of DividerItem rows.
 * onCreate sets the title, attaches the inner adapter and then calls startLoadData. Both
 * startLoadData and handClickByBtnOk pass their lambdas to launchStart. The inner adapter uses one
 * row layout for every position.
 */
package cn.elnelix.speak.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import cn.elnelix.speak.R
import cn.elnelix.speak.core.SuperActivityByDefaultActionBar
import cn.elnelix.speak.databinding.ActEmptyBinding
import cn.elnelix.speak.model.pub.DividerItem

import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

class EmptyActivity : SuperActivityByDefaultActionBar<ActEmptyBinding>(), View.OnClickListener {
    companion object {
        /**
         * Builds an explicit Intent aimed at this activity; the caller is responsible for starting
         * it.
         */
        fun createIntent(ctx: Context): Intent {
            return Intent(ctx, EmptyActivity::class.java)
        }
    }

    /**
     * Lazily created, so the adapter is first built when onCreate assigns it to the list.
     */
    private val mAdapter: EmptyAdapter by lazy { EmptyAdapter() }

    private fun handClickByBtnOk() {
        launchStart({

        }, {

        }, {

        })
    }

    override fun onClick(v: View?) {
    }

    private fun startLoadData() {
        launchStart({

        }, {

        })
    }

    override fun inflateBodyViewBinding(): ActEmptyBinding {
        return ActEmptyBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        abSetTitleTextStr("xxx")
        // The adapter is attached before startLoadData runs, so the list already has an adapter
        // when loading begins.
        mBinding.actPubRv.adapter = mAdapter
        startLoadData()
    }

    /**
     * Inflates item_divider_for_pub for every view type, and its bind step leaves each row as
     * inflated.
     */
    internal class EmptyAdapter : BaseQuickAdapter<DividerItem, QuickViewHolder>() {
        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
            return QuickViewHolder(R.layout.item_divider_for_pub, parent)
        }

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: DividerItem?) {

        }
    }
}
