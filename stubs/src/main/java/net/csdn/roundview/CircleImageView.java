/*
 * Stand-in for CSDN RoundView's CircleImageView (net.csdn.roundview), which no registry here
 * serves: own code, only what the app uses. An ImageView clipped to a centred circle.
 */
package net.csdn.roundview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CircleImageView extends ImageView {
    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        RoundOutline.attachCircle(this);
    }
}
