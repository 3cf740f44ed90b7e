/*
 * Text view that draws a bar under chosen words, can blur its text, and turns taps into word-click
 * events. onDraw places a bar under each word of wordsSet before the text is drawn. onTouchEvent
 * tells a tap from a drag, and a tap either clears the blur or maps the touch point to a word
 * through the layout and passes a WordResult to the listener. setBlur and clearBlur keep
 * abBlurState in step and report 1 or 2 to the blur listener.
 */
package cn.elnelix.speak.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.TextView

import cn.elnelix.speak.kt.getDpInt
import cn.elnelix.speak.utils.MotionEventUtils
import cn.elnelix.speak.utils.TextViewUtils
import cn.nb.base.bus.LogUtil
import cn.nb.base.utils.StringUtils

import java.util.LinkedHashSet
import java.util.concurrent.atomic.AtomicInteger

import kotlin.math.abs

/*
* 支持模糊
* 支持单词点击
* */
class ChatTextEnView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ChatTextBaseView(context, attrs) {

    companion object {
        private const val TAG = "_Chat_Text_View_EN"
    }

    private val abBlurState = AtomicInteger(0) /* 0 :表示不是模糊 1:表示模糊*/
    private var paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val mSlop by lazy { //触摸最短距离，超过这个距离判定为移动
        ViewConfiguration.get(context).scaledTouchSlop
    }
    private var isMoved = false
    private var mFirstX = 0
    private var mFirstY = 0

    private var mOnWordClickListener: OnWordClickListener? = null
    /**
     * Insertion order fixes the drawing order. setNewWords keeps the caller's set itself, so
     * clearNewWords empties that same set.
     */
    private var wordsSet: MutableSet<String> = LinkedHashSet()
    private var mBlurStateChangeListener: OnBlurStateChangedListener? = null

    /**
     * Uses the position that StringUtils.findWordIndex gives and draws nothing when it is
     * negative. The bar runs from 1dp left of the word's start to 1dp right of its end. Its bottom
     * is the end line's baseline plus 3dp and its top is 8dp above that, so it straddles the
     * baseline. startY is only logged.
     */
    private fun getRectByWord(tv: TextView, word: String, canvas: Canvas) {
        val indexFrom = StringUtils.findWordIndex(tv.text.toString(), word)
        if (indexFrom < 0) {
            return
        }
        val indexTo = indexFrom + word.length
        val startLine = layout.getLineForOffset(indexFrom)
        val endLine = layout.getLineForOffset(indexTo)
        val startPadding = 1F.getDpInt()
        val endPadding = 1F.getDpInt()
        val startX = layout.getPrimaryHorizontal(indexFrom) - startPadding
        val endX = layout.getPrimaryHorizontal(indexTo) + endPadding

        val startY = layout.getLineTop(startLine)
        val endY = layout.getLineBaseline(endLine) + 3F.getDpInt()
        LogUtil.i(
            TAG,
            "text = $word startX = $startX endX = $endX startY = $startY endY = $endY startOffset = $indexFrom"
        )
        canvas.drawRect(Rect(startX.toInt(), endY - 8F.getDpInt(), endX.toInt(), endY), paint)
    }

    private fun checkIsBlur(): Boolean {
        return abBlurState.get() == 1 //为1 表示已经模糊
    }

    /**
     * A tap while blurred only clears the blur and looks up no word.
     */
    private fun handOnKeyUp(x: Float, y: Int) {
        if (checkIsBlur()) { //如果已经是模糊状态，清除模糊
            clearBlur()
            return
        }
        val wordResult = getWordByClick(this, x, y)
        if (wordResult.isValid()) {
            mOnWordClickListener?.onWordClick(wordResult)
        }
    }

    /**
    [x]  点击坐标
    [y]
     */
    private fun getWordByClick(tv: TextView, x: Float, y: Int): WordResult {
        // Finds the line from y and the character offset from x, then walks the words from
        // spiltWords. Each search starts where the previous word ended, so repeated words match
        // their own occurrence. Both ends are inclusive: in "hi there", offset 2 matches hi (0..2)
        // and offset 3 matches there (3..8). With no layout or no match, the result stays empty.
        var result = WordResult()
        val layout = tv.layout ?: return result
        val line = layout.getLineForVertical(y)
        val offset: Int = layout.getOffsetForHorizontal(line, x) //获取到下标
        val text: String = tv.text.toString()
        val words = StringUtils.spiltWords(text)
        var tmpOffset = 0
        var index = -1
        for (i in 0 until words.size) {
            val word = words[i]
            tmpOffset = text.indexOf(word, tmpOffset)
            if (tmpOffset <= offset && offset <= (tmpOffset + word.length)) {
                index = i
                break
            }
            tmpOffset += word.length
        }
        if (index == -1) {
            return result
        }
        val word = words[index] //根据坐标匹配单词
        val fontMetrics = tv.paint.fontMetrics
        result.apply {
            this.word = word
            // Height is the font's ascent-to-descent span. Width measures the word alone, while
            // startX comes from the tapped offset rather than the word's start.
            this.height = fontMetrics.descent - fontMetrics.ascent
            this.width = tv.paint.measureText(word)
            this.startX = (layout.getLineLeft(line) + layout.getPrimaryHorizontal(offset)).toInt()
            this.startY = (layout.getLineTop(line) + (fontMetrics.descent + fontMetrics.ascent) / 2).toInt()
        }
        return result
    }


    /*
   * 开启模糊
   * [radius] 模糊渲染半径
   * */

    fun setBlur(radius: Float = 10F) {
        LogUtil.i(TAG, "setBlur(),设置为模糊")
        TextViewUtils.setBlurEnable(this, true, radius)
        abBlurState.set(1)
        mBlurStateChangeListener?.onBlurStateChanged(1)
    }

    fun clearBlur() {
        LogUtil.i(TAG, "clearBlur(),清除模糊")
        TextViewUtils.setBlurEnable(this, false)
        abBlurState.set(0)
        mBlurStateChangeListener?.onBlurStateChanged(2)
    }

    fun setBlurStateChangeListener(listener: OnBlurStateChangedListener) {
        mBlurStateChangeListener = listener
    }

    fun setOnWordClickListener(listener: OnWordClickListener?) {
        mOnWordClickListener = listener
    }

    fun clearNewWords() {
        wordsSet.clear()
    }

    fun setNewWords(words: MutableSet<String>) {
        wordsSet = words
        for (s in words) {
            LogUtil.i(TAG, "value = " + s)
        }
    }

    /**
     * Bars are drawn before super.onDraw so the text lands on top of them.
     */
    override fun onDraw(canvas: Canvas) {
        paint.color = Color.parseColor("#FFDAEF")
        paint.style = Paint.Style.FILL

        for (word in wordsSet) {
            getRectByWord(this, word, canvas)
        }
        super.onDraw(canvas)
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // Without a word listener, touches go straight to TextView handling.
        if (mOnWordClickListener == null) {
            LogUtil.i(TAG, "onTouchEvent(),mOnWordClickListener is null")
            return super.onTouchEvent(ev)
        }
        val curX = ev.x.toInt()
        val curY = ev.y.toInt()
        val text = MotionEventUtils.actionText(ev.action)
        when (ev.action) {
            MotionEvent.ACTION_UP -> {
                if (!isMoved) { //处理点击事件
                    handOnKeyUp(curX.toFloat(), curY)
                }
            }
            MotionEvent.ACTION_DOWN -> {
                mFirstX = curX
                mFirstY = curY
                isMoved = false
            }
            MotionEvent.ACTION_MOVE -> {
                val offsetX = abs(curX - mFirstX)
                val offsetY = abs(curY - mFirstY)
                // The move flag latches once either axis reaches the slop. For example, with a
                // slop of 16, a move of 10 px across and 20 px down counts. The flag resets only
                // on the next down.
                if (!isMoved && (offsetX >= mSlop || offsetY >= mSlop)) {
                    isMoved = true
                }
            }
        }
        // Claiming ACTION_DOWN keeps the move and up events coming to this view.
        val rr = if (ev.action == MotionEvent.ACTION_DOWN) {
            true
        } else {
            super.onTouchEvent(ev)
        }
        LogUtil.i(TAG, "onTouchEvent(),actionText=$text,isMoved=$isMoved,rr=$rr")
        return rr
    }
}
