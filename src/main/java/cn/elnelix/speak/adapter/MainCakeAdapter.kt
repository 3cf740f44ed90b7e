/*
 * Binds TabContentResponse items into data-bound list rows through BaseQuickAdapter. Each row
 * shows an image, two background colours, a title and a usage count. onCreateViewHolder builds a
 * DataBindingHolder for item_main_list_layout, and onBindViewHolder fills that holder's binding
 * fields for each non-null item.
 */
package cn.elnelix.speak.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import cn.elnelix.speak.R
import cn.elnelix.speak.core.AppConstants
import cn.elnelix.speak.databinding.ItemMainListLayoutBinding
import cn.elnelix.speak.model.response.TabContentResponse
import cn.elnelix.speak.v1.image.ImageLoader
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.DataBindingHolder

class MainCakeAdapter : BaseQuickAdapter<TabContentResponse, DataBindingHolder<ItemMainListLayoutBinding>>() {

    /**
     * Parses a colour string and falls back to #5F5FD9 when the value is null or invalid, so a bad
     * colour does not stop the bind.
     */
    private fun setColor(color: String?): Int {
        try {
            return Color.parseColor(color)
        } catch (e: Exception) {
            return Color.parseColor("#5F5FD9")
        }
    }


    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: DataBindingHolder<ItemMainListLayoutBinding>,
        position: Int, item: TabContentResponse?
    ) {
        // A null item leaves the row unchanged and binds nothing.
        item?: return
        holder.binding.apply {
            // negative ids are local entries that carry a drawable instead of a url
            if (item.id <0){
                ImageLoader.with(AppConstants.context).load(item.scanDrawable)
                    .into(imgPic)
            }else{
                ImageLoader.with(AppConstants.context).load(item.image_url)
                    .into(imgPic)
            }
            // color fills the main background and textColorBg fills the bottom strip, each with
            // its own fallback parse.
            layoutBg.setBackgroundColor(setColor(item.color))
            layoutBottomBg.setBackgroundColor(setColor(item.textColorBg))
            txtTitle.text = item.name
            txtNumber.text = "已有对话${item.use_number}次"


        }
    }


    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): DataBindingHolder<ItemMainListLayoutBinding> {
        // DataBindingHolder inflates the layout into parent and exposes the generated binding that
        // onBindViewHolder fills.
        return DataBindingHolder(R.layout.item_main_list_layout, parent)
    }
}
