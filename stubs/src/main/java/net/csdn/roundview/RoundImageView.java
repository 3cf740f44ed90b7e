/*
 * Stand-in for CSDN RoundView's RoundImageView (net.csdn.roundview), which no registry here
 * serves: own code, only what the app uses. An ImageView clipped to rounded corners.
 */
package net.csdn.roundview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundImageView extends ImageView {
    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        RoundOutline.attachCorners(this);
    }
}
