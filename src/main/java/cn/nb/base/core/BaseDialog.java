/*
 * Abstract DialogFragment base with a per-class log tag.
 */
package cn.nb.base.core;

import androidx.fragment.app.DialogFragment;

public abstract class BaseDialog extends DialogFragment {

    protected final String TAG = "DG_" + getClass().getSimpleName();
}
