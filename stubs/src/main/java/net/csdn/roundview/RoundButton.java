/*
 * Stand-in for CSDN RoundView's RoundButton (net.csdn.roundview), which no registry here serves:
 * own code, only what the app uses. A Button clipped to rounded corners.
 */
package net.csdn.roundview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class RoundButton extends Button {
    public RoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        RoundOutline.attachCorners(this);
    }
}
