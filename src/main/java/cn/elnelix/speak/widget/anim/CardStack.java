/*
 * Holds the poses of cards that have left so they can be animated back, and supplies the pose
 * type, a linear evaluator and the property that applies a pose to a view. Poses store translation
 * as fractions of the container size; CardTransformProperty multiplies them by the width and
 * height it was given. Poses are pushed after a leave and popped in reverse order for a return.
 */
package cn.elnelix.speak.widget.anim;

import android.animation.TypeEvaluator;
import android.util.Property;
import android.view.View;

import java.util.LinkedList;

/**
 * Keeps the poses of cards that have left, so they can be animated back.
 */
class CardStack {
    private LinkedList<CardPose> stack = new LinkedList<>();
    /**
     * Rotation in degrees given to an exiting card; setSpread replaces it.
     */
    private float spread=20;
    void push(final CardPose pos) {
        stack.push(pos);
    }

    /**
     * Pose a leaving card ends in: one width to the left, one height down,
     * rotated by the spread angle.
     */
    CardPose createExitPose() {
        CardPose exit = new CardPose();
        exit.fractionX = -1;
        exit.fractionY = 1;
        exit.rotation = spread;
        return exit;
    }

    void setSpread(final float min) {
        spread = min;
    }


    /**
     * An empty stack yields a new pose with all fields zero.
     */
    CardPose pop() {
        CardPose ret = null;
        if (stack.size() > 0) {
            ret = stack.pop();
        }
        return ret == null ? new CardPose() : ret;
    }

    static class CardPose {
        float fractionX, fractionY, rotation;

        static CardPose IDENTITY = new CardPose();
    }

    public static class CardTransformProperty extends Property<View, CardPose> {
        private final float scaleX, scaleY;

        CardTransformProperty(final float scaleX, final float scaleY) {
            super(CardPose.class, null);
            this.scaleX = scaleX;
            this.scaleY = scaleY;
        }

        @Override
        public CardPose get(final View object) {
            return null;
        }

        @Override
        public void set(final View object, final CardPose value) {
            object.setTranslationX(value.fractionX * scaleX);
            object.setTranslationY(value.fractionY * scaleY);
            object.setRotation(value.rotation);
        }
    }

    public static class CardPoseEvaluator implements TypeEvaluator<CardPose> {
        /**
         * One holder is reused for every frame, so each returned pose is overwritten by the next
         * call.
         */
        CardPose holder = new CardPose();
        @Override
        public CardPose evaluate(final float fraction, final CardPose startValue, final CardPose endValue) {
            // Each field is interpolated linearly; for example, rotation from 0 to 20 at fraction
            // 0.25 gives 5.
            holder.rotation = startValue.rotation + (endValue.rotation - startValue.rotation) * fraction;
            holder.fractionX = startValue.fractionX + (endValue.fractionX - startValue.fractionX) * fraction;
            holder.fractionY = startValue.fractionY + (endValue.fractionY - startValue.fractionY) * fraction;
            return holder;
        }
    }
}
