/*
 * Stand-in for CSDN RoundView's RoundRelativeLayout (net.csdn.roundview), which no registry here
 * serves: own code, only what the app uses. A RelativeLayout clipped to rounded corners.
 */
package net.csdn.roundview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RoundRelativeLayout extends RelativeLayout {
    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        RoundOutline.attachCorners(this);
    }
}
