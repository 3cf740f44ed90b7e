/*
 * Stand-in for CSDN RoundView's RoundLinearLayout (net.csdn.roundview), which no registry here
 * serves: own code, only what the app uses. A LinearLayout clipped to rounded corners.
 */
package net.csdn.roundview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class RoundLinearLayout extends LinearLayout {
    public RoundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        RoundOutline.attachCorners(this);
    }
}
