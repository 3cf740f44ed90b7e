/*
 * Lays out a RecyclerView as a stack of centred cards, and animates the top card out or an earlier
 * card back in. Callers set a flag through requestLeave or requestRestore and then trigger a
 * layout. onLayoutChildren reads the flag, sets animating and starts one ObjectAnimator, which
 * moves the card's pose through CardStack's property and evaluator. The exit pose is pushed onto
 * the CardStack when a leave ends and popped when a card returns, so leaves and returns pair up in
 * reverse order. While an animation runs, layout passes return early. The end listener clears the
 * flags and requests a fresh layout.
 */
package cn.elnelix.speak.widget.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class JKCardLayoutManager extends RecyclerView.LayoutManager{

    /**
     * Last state reported to the listener; notifyStateChanged compares against it so that each
     * change is reported once.
     */
    private CardLayoutHelper.CardState animState=CardLayoutHelper.CardState.IDLE;
    private CardStack cardStack;           //卡片对象管理器
    private RecyclerView recyclerView;
    /**
     * Supplies visibleCount, offset and animDuration; setSettings replaces the whole object.
     */
    private CardLayoutHelper.CardConfig settings = new CardLayoutHelper.CardConfig(); //卡片配置
    /**
     * animating blocks onLayoutChildren while an animator runs; restoring and leaving record which
     * animation the next layout pass should start.
     */
    private boolean animating, restoring,leaving;           //卡片是否在执行动画
    private SwipeListener listener;


    JKCardLayoutManager(RecyclerView recyclerView, CardStack cardStack){
        this.recyclerView=recyclerView;
        this.cardStack=cardStack;
    }

    /**
     * Pops the pose saved when the card left, or a new zero pose if none was saved, and animates
     * the view from it back to IDENTITY.
     */
    private void animateBack(final View v){
        final CardStack.CardPose init=cardStack.pop();
        // The width and height scale the pose fractions to pixels, so fractionX -1 means one full
        // RecyclerView width to the left.
        ObjectAnimator animator=ObjectAnimator.ofObject(
                v, new CardStack.CardTransformProperty(recyclerView.getWidth(), recyclerView.getHeight()), new CardStack.CardPoseEvaluator(),
                init, CardStack.CardPose.IDENTITY);
        animator.setDuration(settings.animDuration);
        addAnimatorListeners(false,animator,v,init);
        animator.start();
    }
    /**
     * Animates the top view from IDENTITY to a new exit pose; that pose is pushed onto the stack
     * only when the animation ends.
     */
    private void animateLeave(View v){
        final CardStack.CardPose init=cardStack.createExitPose();
        ObjectAnimator animator=ObjectAnimator.ofObject(
                v, new CardStack.CardTransformProperty(recyclerView.getWidth(), recyclerView.getHeight()), new CardStack.CardPoseEvaluator(),
                CardStack.CardPose.IDENTITY, init);
        animator.setDuration(settings.animDuration);  //动画时间
        addAnimatorListeners(true,animator,v,init);
        animator.start();
    }
    /**
     * Adds the shared end-of-animation bookkeeping and the per-frame shift of the cards beneath v;
     * leave chooses the direction of both.
     */
    private void addAnimatorListeners(final boolean leave, ObjectAnimator animator, final View v, final CardStack.CardPose init){
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean ended;
            @Override
            public void onAnimationCancel(final Animator animation) {
                super.onAnimationCancel(animation);
                // A cancelled animation takes the same path as a finished one, so the flags are
                // cleared and layout is not left blocked.
                onAnimationEnd(animation);
            }
            @Override
            public void onAnimationStart(final Animator animation) {
                super.onAnimationStart(animation);
                // onLayoutChildren added the returning card with alpha 0; it is made visible here
                // once the animation starts.
                if(!leave) v.setAlpha(1);
                if(leave) notifyStateChanged(CardLayoutHelper.CardState.LEAVE_ANIM);
                else notifyStateChanged(CardLayoutHelper.CardState.BACK_ANIM);
            }
            @Override
            public void onAnimationEnd(final Animator animation) {
                super.onAnimationEnd(animation);
                if(ended) return;
                ended=true;
                if(leave){
                    leaving=false;
                    animating=false;
                    // Saving the exit pose lets a later animateBack start the card from exactly
                    // where it left.
                    cardStack.push(init);
                    notifyStateChanged(CardLayoutHelper.CardState.IDLE);
                    // The next pass runs with animating false, so either a pending request starts
                    // its animation or the normal branch rebuilds the stack from the adapter.
                    requestLayout();
                }else{
                    restoring=false;
                    animating=false;
                    notifyStateChanged(CardLayoutHelper.CardState.IDLE);
                    requestLayout();
                }
            }
        });

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            // The count is taken when the listener is made, and each child's start translation on
            // the first frame, so the shift is applied from where each card began instead of
            // adding up frame after frame.
            private int count = recyclerView.getChildCount();
            Float[] startX = new Float[count];
            Float[] startY = new Float[count];

            @Override
            public void onAnimationUpdate(final ValueAnimator animation) {
                notifySwipe(v.getTranslationX(),v.getTranslationY());
                final float value = animation.getAnimatedFraction();
                // The other cards move by up to one offset in step with the animation; for
                // example, offset 20 at fraction 0.5 moves them 10 px.
                final float off = value * settings.offset;
                for (int i = 0; i < count; i++) {
                    final View child = recyclerView.getChildAt(i);
                    if (child != v) { //不是旋转的卡片就改变位置
                        if (startX[i] == null) startX[i] = child.getTranslationX();
                        if (startY[i] == null) startY[i] = child.getTranslationY();
                        // On leave the cards beneath slide one step left and down, toward the
                        // front position; on return they slide one step right and up, matching the
                        // offset*i layout in onLayoutChildren.
                        if(leave){
                            child.setTranslationX(startX[i] - off);
                            child.setTranslationY(startY[i] + off);
                        }else{
                            child.setTranslationX(startX[i] + off);
                            child.setTranslationY(startY[i] - off);
                        }
                    }
                }
            }
        });
    }

    /**
     * Measures the view and centres it within the RecyclerView's padded area, but only on an axis
     * whose layout params give a positive fixed size; any other axis starts at 0.
     */
    private void centerView(final View view){
        measureChildWithMargins(view, 0, 0);
        RecyclerView.LayoutParams lp=(RecyclerView.LayoutParams)view.getLayoutParams();

        int childLeft = 0;
        if (lp.width>0){
            final int childWidth = getDecoratedMeasuredWidth(view);
            final int widthSize =
                    getWidth() - recyclerView.getPaddingLeft() - recyclerView.getPaddingRight() - childWidth - lp.leftMargin - lp.rightMargin;
            if (widthSize > 0) {
                // Half the spare space, rounded to nearest: 101 spare pixels give a left edge of
                // 51 past the left padding.
                childLeft = recyclerView.getPaddingLeft() + (int) (widthSize / 2.0f + 0.5f);
            }
        }
        int childTop = 0;
        if (lp.height > 0) {
            final int childHeight = getDecoratedMeasuredHeight(view);
            final int heightSize =getHeight() - recyclerView.getPaddingTop() - recyclerView.getPaddingBottom() - childHeight - lp.topMargin - lp.bottomMargin;

            if (heightSize > 0) { childTop = recyclerView.getPaddingTop() + (int) (heightSize / 2.0f + 0.5f); }
        }
        int right = childLeft + getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin;
        int bottom = childTop + lp.topMargin + lp.bottomMargin +getDecoratedMeasuredHeight(view);
        layoutDecoratedWithMargins(view, childLeft, childTop, right,bottom);
    }

    private void notifySwipe(float x,float y){
        if(listener!=null) listener.onSwipe(x,y);
    }
    /**
     * Repeated states are dropped, so the listener sees only transitions.
     */
    private void notifyStateChanged(CardLayoutHelper.CardState state){
        if(state!=animState){
            animState=state;
            if(listener!=null) listener.onStateChanged(state);
        }
    }
    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }
    /**
     * Each check requires that the matching request is not already pending and that no animation
     * is running.
     */
    boolean canAnimateBack(){ return !restoring&&!animating; }
    boolean canAnimateLeave(){return !leaving&&!animating;}

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        // While an animator runs, layout passes are ignored, so the views it moves are not
        // detached or repositioned.
        if (recycler == null || state == null || animating) {
            return;
        }
        int topIndex=recyclerView.getChildCount();
        if(restoring){
            if(topIndex < 0){     //层里没有可显示元素时
                restoring=false;
                animState=CardLayoutHelper.CardState.IDLE;
                onLayoutChildren(recycler, state);
            }else{
                animating=true;
                // When the stack already shows visibleCount cards, child 0, the bottom of the
                // stack, is scrapped to make room for the returning card.
                if(topIndex>settings.visibleCount-1){   //层里元素超过最多可见元素
                    detachAndScrapViewAt(0,recycler);   //移除最低层元素
                }
                // Adapter position 0 is the front card; added last, it draws above the others.
                final View topView = recycler.getViewForPosition(0);
                topView.setAlpha(0f);
                addView(topView);
                centerView(topView);
                animateBack(topView);
            }
        }else if(leaving){
            if(topIndex < 1){//层里没有可显示元素时
                leaving=false;
                animState=CardLayoutHelper.CardState.IDLE;
                onLayoutChildren(recycler, state);
            }else{
                animating=true;
                // The last child is the top card, because the normal branch adds positions from
                // back to front.
                animateLeave(recyclerView.getChildAt(topIndex-1));
            }
        }else{
            // Normal pass: rebuilds the whole stack from the adapter.
            detachAndScrapAttachedViews(recycler);
            final int count = getItemCount();
            if (count < 1) return;
            int visibleNum=Math.min(settings.visibleCount, count);
            // Adds from the deepest visible card down to position 0, so position 0 is added last
            // and drawn on top. Each deeper card is shifted offset*i right and up; for example,
            // offset 20 puts position 2 at (40, -40).
            for (int i = visibleNum - 1; i > -1; i--) {
                final View view = recycler.getViewForPosition(i);
                addView(view);
                centerView(view);
                // Clears the rotation and translation left by an earlier pose animation.
                view.setRotation(0);
                if (i > 0) {
                    view.setTranslationX(settings.offset * i);
                    view.setTranslationY(-settings.offset * i);
                } else {
                    view.setTranslationX(0);
                    view.setTranslationY(0);
                }
            }
        }
    }

    /**
     * Only sets the flag; the animation starts on the next layout pass.
     */
    void requestRestore(){
        restoring=true;
    }
    void requestLeave(){
        leaving=true;
    }

    void setSettings(CardLayoutHelper.CardConfig settings){
        this.settings =settings;
    }
    void setListener(SwipeListener listener){
        this.listener=listener;
    }


}
