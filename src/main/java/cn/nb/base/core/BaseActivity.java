/*
 * Abstract activity base that sets up window chrome before installing the subclass's view.
 * onCreate first enables notch support, which always happens because needNotchScreen is final and
 * returns true. applyConfig then sets the fullscreen flag and system UI visibility from
 * overridable hooks, and buildContentView supplies the view passed to setContentView. The
 * remaining helpers wrap BarUtils and ScreenUtils to change bars at runtime.
 */
package cn.nb.base.core;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import cn.nb.base.notch.NotchUtil;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;

public abstract class BaseActivity extends AppCompatActivity {

    protected String TAG = "ACT_" + getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (needNotchScreen()) {
            NotchUtil.enableNotchScreen(this);
        }

        applyConfig();
        ViewGroup contentView = buildContentView();
        setContentView(contentView);
    }

    protected void applyConfig() {
        Window window = getWindow();
        if (window == null) {
            return;
        }

        // The status-bar check below runs second, so it alone decides whether FLAG_FULLSCREEN ends
        // up set.
        if (needFullScreen()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        if (needShowStatusBar()) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // With the defaults (all hooks true) this is SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN: content
        // lays out under a still-visible status bar; needShowStatusBar false gives
        // SYSTEM_UI_FLAG_FULLSCREEN, hiding it; needFullScreen false gives SYSTEM_UI_FLAG_VISIBLE.
        int visibility = needFullScreen() ? (needShowStatusBar() ? View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN : View.SYSTEM_UI_FLAG_FULLSCREEN) : View.SYSTEM_UI_FLAG_VISIBLE;
        if (!needShowNavigationBar()) {
            // Hiding the navigation bar adds the immersive sticky flags so it stays hidden after a
            // swipe reveals it briefly.
            visibility |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        window.getDecorView().setSystemUiVisibility(visibility);

        //全面屏适配
        Window oWindow = getWindow();
        // The same visibility bits are written into the window's layout params as well as onto the
        // decor view.
        WindowManager.LayoutParams layoutParams = oWindow.getAttributes();
        layoutParams.systemUiVisibility = visibility;
        oWindow.setAttributes(layoutParams);
    }

    protected abstract ViewGroup buildContentView();


    protected boolean needFullScreen() {
        return true;
    }

    protected final boolean needNotchScreen() {
        return true;
    }

    protected boolean needShowStatusBar() {
        return true;
    }

    protected boolean needShowNavigationBar() {
        return true;
    }


    protected final void disableFullScreen() {
        ScreenUtils.setNonFullScreen(this);
    }

    protected final void enableFullScreen() {
        ScreenUtils.setFullScreen(this);
    }

    /**
     * A navigation bar counts as present only when BarUtils reports a height above zero; the show
     * and hide helpers do nothing otherwise.
     */
    public final boolean hasNavBar() {
        return BarUtils.getNavBarHeight() > 0;
    }

    public final void hideNavigationBar() {
        if (!hasNavBar()) return;
        if (BarUtils.isNavBarVisible(this)) {
            BarUtils.setNavBarVisibility(this, false);
        }
    }

    protected final void hideStatusBar() {
        BarUtils.setStatusBarVisibility(this, false);
    }

    protected final boolean isFullscreen() {
        return ScreenUtils.isFullScreen(this);
    }

    public final void showNavigationBar() {
        if (!hasNavBar()) return;
        if (!BarUtils.isNavBarVisible(this)) {
            BarUtils.setNavBarVisibility(this, true);
        }
    }

    protected final void showStatusBar() {
        BarUtils.setStatusBarVisibility(this, true);
    }
}
