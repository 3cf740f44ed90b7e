/*
 * Binds a list of TeacherResponse cards into RecyclerView item views, filling text, images, tint
 * colours, a gradient behind the chat-time text and a row of label tabs for each card.
 * onCreateViewHolder inflates card_teacher_layout once per holder, and VH caches its child views.
 * onBindViewHolder then rewrites each part of the holder, so recycled views do not show data from
 * an earlier card. Taps on the start button, the leave-time text and the person image go to the
 * ChatListener set through setChatListener, with the bound position where the callback takes one.
 * The wave view of the first card is kept in waveView so cancelAnim can stop that animation later.
 */
package cn.elnelix.speak.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import cn.elnelix.speak.R
import cn.elnelix.speak.core.AppConstants
import cn.elnelix.speak.model.response.TeacherResponse
import cn.elnelix.speak.v1.image.ImageLoader
import cn.elnelix.speak.widget.WaveView
import com.bumptech.glide.request.RequestOptions

/**
 * The list passed in is kept by reference, so changes the caller makes to it show up only after
 * the adapter is notified.
 */
class CardAdapter(data: MutableList<TeacherResponse>) :
    RecyclerView.Adapter<CardAdapter.VH>() {
    private val mList: MutableList<TeacherResponse>

    private var chatListener: ChatListener? = null
    /**
     * Points at the WaveView of the last holder bound at position 0. It stays null until such a
     * bind happens, and until then cancelAnim does nothing.
     */
    private var waveView: WaveView? = null

    init {
        this.mList = data
    }

    /**
     * Turns a second count into day, hour and minute text. Days and hours appear only when
     * non-zero, while minutes always appear. Example: 3725 gives min 62, hour 1, day 0, hour2 1,
     * min2 2 and second 5, so the result is "1小时3分钟". Zero or negative input gives "0分钟".
     */
    private fun convertString(seconds: Int): String {
        if (seconds <= 0) return "0分钟"
        val min = seconds / 60
        val hour = min / 60
        val day = hour / 24

        val hour2 = hour % 24
        val min2 = min % 60

        val second = seconds % 60
        val sb = StringBuilder()
        if (day > 0) sb.append(day.toString() + "天")
        if (hour2 > 0) sb.append(hour2.toString() + "小时")
        // leftover seconds round the minutes up
        return sb.append(
            (if (second > 0) min2 + 1 else min2).toString() + "分钟"
        ).toString()
    }

    /**
     * Callbacks the host implements for card taps. startChat and teacherVoice receive the adapter
     * position that was current when the card was bound.
     */
    interface ChatListener {
        fun clickLeaveTime()

        fun startChat(position: Int)

        fun teacherVoice(position: Int)
    }

    fun getChatListener(): ChatListener? {
        return chatListener
    }

    fun setChatListener(chatListener: ChatListener?) {
        this.chatListener = chatListener
    }


    /**
     * Parses a colour string such as "#RRGGBB". A null or unparseable value falls back to white
     * instead of throwing.
     */
    private fun setColor(color: String?): Int {
        try {
            return Color.parseColor(color)
        } catch (e: Exception) {
            return Color.parseColor("#ffffff")
        }
    }

    /**
     * Stops only the wave animation recorded from position 0, since other cards are never started.
     */
    fun cancelAnim() {
        waveView?.setWaveStart(false)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: VH, position: Int) {
        val teacherResponse = mList[position]

        holder.tvName.setText(teacherResponse.name)
        holder.location.setText(teacherResponse.address)
        holder.introduce.setText(teacherResponse.introduction)
        val chatTime = teacherResponse.chatTime

        holder.hasChatTime.setText("已聊：" + convertString(chatTime))

        holder.personIv
            .setVisibility(if (teacherResponse.showAvatar) View.VISIBLE else View.INVISIBLE)

        val requestOptions = RequestOptions.noAnimation()

        val imageUrl = teacherResponse.image_url
        // A blank or missing person image selects built-in drawables. Id 1 gets a different
        // background and person pairing from every other id.
        if (imageUrl == null || imageUrl.isBlank()) {
            if (teacherResponse.id == 1L) {
                ImageLoader.with(AppConstants.context).load(R.drawable.card_2_bg).into(holder.bgIv)
                ImageLoader.with(AppConstants.context).load(R.drawable.card_person).into(holder.personIv)
            } else {
                ImageLoader.with(AppConstants.context).load(R.drawable.card_bg).into(holder.bgIv)
                ImageLoader.with(AppConstants.context).load(R.drawable.card_2_person)
                    .into(holder.personIv)
            }
        } else {
            // When a person image is present, the background comes from background_url, and
            // card_default covers loading, failure and a null url.
            ImageLoader.with(AppConstants.context).load(teacherResponse.background_url)
                .apply(requestOptions)
                .error(R.drawable.card_default)
                .placeholder(R.drawable.card_default)
                .fallback(R.drawable.card_default)
                .into(holder.bgIv)

            //图片有问题 改成默认
            ImageLoader.with(AppConstants.context).load(teacherResponse.image_url)
                .apply(requestOptions)
                .error(R.drawable.card_default)
                .fallback(R.drawable.card_person)
                .into(holder.personIv)
        }

        // The button, name, introduction and location texts all share colorName, which is parsed
        // again on each call with the white fallback.
        holder.tvStartChat.setTextColor(setColor(teacherResponse.colorName))
        holder.tvName.setTextColor(setColor(teacherResponse.colorName))
        holder.introduce.setTextColor(setColor(teacherResponse.colorName))
        holder.location.setTextColor(setColor(teacherResponse.colorName))
        // The tint is applied to the drawable the location ImageView already holds, so it follows
        // each card's colorName.
        val drawable = holder.locationIv.drawable.mutate() as BitmapDrawable
        drawable.setTint(setColor(teacherResponse.colorName))


        //设置进度条样式
        val colors = intArrayOf(
            ContextCompat.getColor(AppConstants.context, R.color.transparent),
            setColor(teacherResponse.colorLabel),
            ContextCompat.getColor(
                AppConstants.context,
                R.color.transparent
            )
        )
        // The gradient runs left to right from transparent through colorLabel and back to
        // transparent, with 10px rounded corners, behind the chat-time text.
        val progressDrawable = GradientDrawable()
        progressDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT)
        progressDrawable.setCornerRadius(10.0f)
        progressDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT)
        progressDrawable.setColors(colors)
        holder.hasChatTimeBg.setBackground(progressDrawable)


        // Holders are reused, so tabs from the previous card are cleared first. Without this, the
        // row would keep growing on each rebind.
        holder.layoutLabel.removeAllViews()
        val labelText = teacherResponse.label
        if (labelText != null) {
            // Each comma-separated part becomes one item_label tab coloured with colorLabel, so
            // "a,b" yields two tabs.
            val labels = labelText.split(",")
            if (labels.isNotEmpty()) {
                for (label: String in labels) {
                    val tab = LayoutInflater.from(AppConstants.context).inflate(R.layout.item_label, null)
                    val tvTab = tab.findViewById<TextView>(R.id.tv_tab)
                    tvTab.text = label
                    tvTab.setBackgroundColor(setColor(teacherResponse.colorLabel))
                    holder.layoutLabel.addView(tab)
                }
            }
        }
        // Only the first card animates. Every other bind stops the wave explicitly, because a
        // recycled holder may still be running one.
        if (position == 0) {
            waveView = holder.rippleView
            holder.rippleView.setWaveStart(true)
        } else {
            holder.rippleView.setWaveStart(false)
        }

        // The listeners capture position as it was at this bind.
        holder.tvStartChat.setOnClickListener(View.OnClickListener {
            if (chatListener != null) chatListener!!.startChat(position)
        })

        holder.leaveTime.setOnClickListener(View.OnClickListener {
            if (chatListener != null) chatListener!!.clickLeaveTime()
        })

        holder.personIv.setOnClickListener(View.OnClickListener {
            if (chatListener != null) chatListener!!.teacherVoice(position)
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        // Inflation uses the app-wide context from AppConstants. Parent is used only for layout
        // params, and the view is not attached to it.
        val view = LayoutInflater.from(AppConstants.context)
            .inflate(R.layout.card_teacher_layout, parent, false)
        return VH(view)
    }

    /**
     * Looks up each child view once at creation, so binds avoid repeated findViewById calls.
     */
    class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView //名称
        val bgIv: ImageView
        val personIv: ImageView
        val location: TextView //地址
        val introduce: TextView //介绍
        val tvStartChat: TextView //按钮
        val hasChatTime: TextView //已经使用时间
        val hasChatTimeBg: View
        val locationIv: ImageView
        val layoutLabel: LinearLayout
        val leaveTime: TextView
        val rippleView: WaveView

        init {
            tvName = itemView.findViewById<TextView>(R.id.tv_name)
            bgIv = itemView.findViewById<ImageView>(R.id.tv_pic)
            personIv = itemView.findViewById<ImageView>(R.id.tv_person)
            location = itemView.findViewById<TextView>(R.id.txt_location)
            introduce = itemView.findViewById<TextView>(R.id.txt_desc)
            tvStartChat = itemView.findViewById<TextView>(R.id.txt_start_chat)
            hasChatTime = itemView.findViewById<TextView>(R.id.txt_has_chat_time)
            hasChatTimeBg = itemView.findViewById<View>(R.id.txt_has_chat_time_bg)
            locationIv = itemView.findViewById<ImageView>(R.id.iv_location)
            layoutLabel = itemView.findViewById<LinearLayout>(R.id.label_layout)
            leaveTime = itemView.findViewById<TextView>(R.id.txt_leave_time)
            rippleView = itemView.findViewById<WaveView>(R.id.ripple_view)
        }
    }
}
