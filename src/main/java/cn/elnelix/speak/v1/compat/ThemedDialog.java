/*
 * Plain Dialog built with an explicit theme. SuperDialog returns it from onCreateDialog with the
 * theme chosen through setStyle, so the window animation and look of each dialog come from that
 * style.
 */
package cn.elnelix.speak.v1.compat;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

public class ThemedDialog extends Dialog {

    public ThemedDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }
}
