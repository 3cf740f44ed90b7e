/*
 * Turns a View click into a Callback2 call that also passes the fixed position given at
 * construction, so one callback can serve many views.
 */
package cn.elnelix.speak.v1.click;

import android.view.View;

public final class ViewClickListener implements View.OnClickListener {
    final Callback2 callback;
    final int position;

    public ViewClickListener(Callback2 callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        callback._internalCallbackOnClick(position, view);
    }

    public interface Callback2 {
        void _internalCallbackOnClick(int position, View view);
    }
}
