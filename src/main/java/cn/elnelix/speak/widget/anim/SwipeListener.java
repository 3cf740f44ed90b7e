/*
 * Callback for the layout manager: it receives the moving card's translation on every animation
 * frame, and each change of card state.
 */
package cn.elnelix.speak.widget.anim;

public interface SwipeListener {
    /**
     * called when card content is swipe <em>x</em> pixels right, and <em>y</em> pixels
     * down from center
     * @param x horizontal move in pixels
     * @param y vertical move in pixels
     */
    void onSwipe(float x,float y);

    /**
     * called when card state changed
     * @param state current state
     */
    void onStateChanged(CardLayoutHelper.CardState state);
}
