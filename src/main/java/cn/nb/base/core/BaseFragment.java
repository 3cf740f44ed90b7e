/*
 * Abstract fragment base with a per-class log tag and a logging switch that is on unless
 * overridden.
 */
package cn.nb.base.core;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {

    protected final String TAG = "FRG_" + getClass().getSimpleName();

    protected boolean logEnable() {
        return true;
    }
}
