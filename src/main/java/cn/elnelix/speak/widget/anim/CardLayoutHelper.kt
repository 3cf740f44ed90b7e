/*
 * Turns a RecyclerView into a swipeable card stack on top of JKCardLayoutManager. attachRecyclerView
 * installs the layout manager and a touch listener: a sideways drag reports SWIPE, and a drag that
 * covers the configured distance starts the front card's leave animation. When that animation ends
 * the front item is removed from the list the data provider returns (callers may re-append it to
 * loop the stack), and only then is IDLE passed on. restoreCards flies the front card back in from
 * the exit pose. CardConfig is shared by reference with the layout manager, so changing it later
 * (for example setDuration) affects the next animation.
 */
package cn.elnelix.speak.widget.anim

import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class CardLayoutHelper<T> {

    enum class CardState {
        IDLE, SWIPE, LEAVE_ANIM, BACK_ANIM
    }

    /**
     * Fields are read directly by JKCardLayoutManager (visibleCount, offset, animDuration).
     */
    class CardConfig {
        /** Cards laid out at once. */
        @JvmField
        var visibleCount: Int = 2

        /** Pixels each deeper card is shifted right and up. */
        @JvmField
        var offset: Int = 0

        @JvmField
        var animDuration: Long = 200

        /** Drag distance in dp that throws the front card away. */
        @JvmField
        var cardHeight: Float = 80f

        /** Kept for callers; JKCardLayoutManager does not scale cards. */
        @JvmField
        var scaleStep: Float = 0f

        fun setVisibleCount(count: Int): CardConfig = apply { visibleCount = count }

        fun setCardHeight(height: Float): CardConfig = apply { cardHeight = height }

        fun setCardMargin(margin: Int): CardConfig = apply { offset = margin }

        fun setScaleStep(scaleStep: Float): CardConfig = apply { this.scaleStep = scaleStep }

        fun setDuration(durationMillis: Long): CardConfig = apply { animDuration = durationMillis }
    }

    private var config = CardConfig()
    private val cardStack = CardStack()
    private var recyclerView: RecyclerView? = null
    private var layoutManager: JKCardLayoutManager? = null
    private var dataProvider: (() -> MutableList<T>)? = null
    private var swipeListener: SwipeListener? = null
    private var lastState = CardState.IDLE

    fun setConfig(config: CardConfig) {
        this.config = config
        layoutManager?.setSettings(config)
    }

    fun setDataProvider(provider: () -> MutableList<T>) {
        dataProvider = provider
    }

    fun setSwipeListener(listener: SwipeListener) {
        swipeListener = listener
    }

    fun attachRecyclerView(rv: RecyclerView) {
        recyclerView = rv
        val lm = JKCardLayoutManager(rv, cardStack)
        lm.setSettings(config)
        lm.setListener(object : SwipeListener {
            override fun onSwipe(x: Float, y: Float) {
                swipeListener?.onSwipe(x, y)
            }

            override fun onStateChanged(state: CardState) {
                // Animations start inside a layout pass, where listeners may not change the adapter yet.
                if (rv.isComputingLayout) {
                    rv.post { onStateChanged(state) }
                    return
                }
                if (state == CardState.IDLE && lastState == CardState.LEAVE_ANIM) {
                    removeFrontCard()
                }
                notifyState(state)
            }
        })
        layoutManager = lm
        rv.layoutManager = lm
        rv.addOnItemTouchListener(SwipeTouchListener(ViewConfiguration.get(rv.context).scaledTouchSlop))
    }

    /**
     * True when no leave or return animation is running or pending.
     */
    fun canAnimate(): Boolean {
        val lm = layoutManager ?: return false
        return lm.canAnimateLeave() && lm.canAnimateBack()
    }

    /**
     * Animates the front card back in from the pose a leaving card ends in.
     */
    fun restoreCards() {
        val lm = layoutManager ?: return
        if (!lm.canAnimateBack()) return
        cardStack.push(cardStack.createExitPose())
        lm.requestRestore()
        recyclerView?.requestLayout()
    }

    private fun leaveFrontCard() {
        val lm = layoutManager ?: return
        if (!lm.canAnimateLeave() || (recyclerView?.childCount ?: 0) == 0) {
            notifyState(CardState.IDLE)
            return
        }
        lm.requestLeave()
        recyclerView?.requestLayout()
    }

    /**
     * The card that left does not come back, so its saved pose is dropped as well.
     */
    private fun removeFrontCard() {
        cardStack.pop()
        val list = dataProvider?.invoke() ?: return
        if (list.isEmpty()) return
        list.removeAt(0)
        recyclerView?.adapter?.notifyItemRemoved(0)
    }

    private fun notifyState(state: CardState) {
        lastState = state
        swipeListener?.onStateChanged(state)
    }

    /**
     * Takes over sideways drags that start on the stack; vertical drags and taps stay with the
     * children and parents.
     */
    private inner class SwipeTouchListener(private val touchSlop: Int) : RecyclerView.OnItemTouchListener {
        private var downX = 0f
        private var downY = 0f
        private var tracking = false

        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            when (e.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downX = e.x
                    downY = e.y
                    tracking = canAnimate() && rv.childCount > 0
                }

                MotionEvent.ACTION_MOVE -> {
                    if (!tracking) return false
                    val dx = e.x - downX
                    val dy = e.y - downY
                    if (abs(dx) > touchSlop && abs(dx) > abs(dy)) {
                        rv.parent?.requestDisallowInterceptTouchEvent(true)
                        notifyState(CardState.SWIPE)
                        return true
                    }
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> tracking = false
            }
            return false
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
            val dx = e.x - downX
            val dy = e.y - downY
            when (e.actionMasked) {
                MotionEvent.ACTION_MOVE -> swipeListener?.onSwipe(dx, dy)
                MotionEvent.ACTION_UP -> {
                    tracking = false
                    if (abs(dx) >= DensityUtils.dpToPx(config.cardHeight)) {
                        leaveFrontCard()
                    } else {
                        notifyState(CardState.IDLE)
                    }
                }

                MotionEvent.ACTION_CANCEL -> {
                    tracking = false
                    notifyState(CardState.IDLE)
                }
            }
        }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        }
    }
}
