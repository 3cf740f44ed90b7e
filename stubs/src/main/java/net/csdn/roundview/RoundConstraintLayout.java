/*
 * Stand-in for CSDN RoundView's RoundConstraintLayout (net.csdn.roundview), which no registry here
 * serves: own code, only what the app uses. A ConstraintLayout clipped to rounded corners.
 */
package net.csdn.roundview;

import android.content.Context;
import android.util.AttributeSet;
import androidx.constraintlayout.widget.ConstraintLayout;

public class RoundConstraintLayout extends ConstraintLayout {
    public RoundConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        RoundOutline.attachCorners(this);
    }
}
