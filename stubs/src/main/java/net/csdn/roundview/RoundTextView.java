/*
 * Stand-in for CSDN RoundView's RoundTextView (net.csdn.roundview), which no registry here serves:
 * own code, only what the app uses. A TextView clipped to rounded corners whose radius can also be
 * changed from code with setRadius.
 */
package net.csdn.roundview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class RoundTextView extends TextView {
    private final RoundOutline roundOutline;

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        roundOutline = RoundOutline.attachCorners(this);
    }

    /** Sets the corner radius in dp. */
    public void setRadius(int radiusDp) {
        roundOutline.setRadius(this, radiusDp * getResources().getDisplayMetrics().density);
    }
}
