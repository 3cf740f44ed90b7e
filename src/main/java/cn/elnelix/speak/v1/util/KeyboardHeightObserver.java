/*
 * Tracks the on-screen keyboard height for an Activity and reports each change to a
 * KeyboardHeightListener. attach chooses a path by API level. On Android R and later, a
 * WindowInsetsAnimation callback on the decor view reads the IME bottom inset on every animation
 * frame. On earlier versions, a global layout listener on the content view measures how far the
 * visible display frame falls short of the decor view's bottom, minus the navigation bar. Both
 * paths share keyboardHeight as the last reported value, so the listener fires only when the
 * height differs. detach unregisters the stored layout listener and clears the field.
 */
package cn.elnelix.speak.v1.util;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.view.WindowInsetsCompat;

import com.blankj.utilcode.util.BarUtils;

import java.util.List;

public final class KeyboardHeightObserver {
    /**
     * Last height reported to the listener, in pixels, starting at 0; both tracking paths compare
     * against it, notify only when the new value differs, then store it.
     */
    public int keyboardHeight = 0;
    /**
     * Read once when the observer is created; subtracted so that a visible-frame gap no taller
     * than the navigation bar counts as no keyboard.
     */
    private final int navBarHeight = BarUtils.getNavBarHeight();
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    // Height hidden below the visible frame, minus the navigation bar.
    private int computeKeyboardHeight(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        // Example: decor bottom 2400, visible bottom 1500 and nav bar 120 give a diff of 900 and a
        // height of 780; with the keyboard hidden, diff is about 120 and the result is 0.
        int diff = Math.abs(decorView.getBottom() - rect.bottom);

        if (diff <= navBarHeight) {
            return 0;
        }
        return diff - navBarHeight;
    }

    @RequiresApi(api = Build.VERSION_CODES.R)
    private void registerInsetsCallback(Activity activity, @NonNull KeyboardHeightListener listener) {
        // Seeded with the current measurement so the first animation frame notifies only on a real
        // change.
        keyboardHeight = computeKeyboardHeight(activity);
        activity.getWindow().getDecorView().setWindowInsetsAnimationCallback(new WindowInsetsAnimation.Callback(WindowInsetsAnimation.Callback.DISPATCH_MODE_STOP) {
            @NonNull
            @Override
            public WindowInsets onProgress(@NonNull WindowInsets insets, @NonNull List<WindowInsetsAnimation> runningAnimations) {
                int imeHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom;
                // Negative insets are clamped so the listener never sees a height below zero.
                imeHeight = Math.max(0, imeHeight);
                if (imeHeight != keyboardHeight) {
                    listener.onKeyboardHeightChanged(imeHeight);
                    keyboardHeight = imeHeight;
                }
                // Insets are returned unchanged, so this callback only observes them.
                return insets;
            }
        });
    }

    private void addLayoutListener(@NonNull Activity activity, @NonNull KeyboardHeightListener listener) {
        // Without this flag cleared the visible frame would not shrink when the keyboard shows.
        int mask = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        if ((activity.getWindow().getAttributes().flags & mask) != 0) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        FrameLayout content = activity.findViewById(android.R.id.content);
        // Kept in a field so detach can remove this exact listener instance.
        layoutListener = () -> {
            updateKeyboardHeight(activity, listener);
        };
        content.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    private void updateKeyboardHeight(Activity activity, KeyboardHeightListener listener) {
        int height = computeKeyboardHeight(activity);
        if (keyboardHeight != height) {
            listener.onKeyboardHeightChanged(height);
            keyboardHeight = height;
        }
    }

    public void attach(@NonNull Activity activity, @NonNull KeyboardHeightListener listener) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            registerInsetsCallback(activity, listener);
        } else {
            addLayoutListener(activity, listener);
        }
    }

    public void detach(Activity activity) {
        View content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (content != null) {
            ViewTreeObserver observer = content.getViewTreeObserver();
            observer.removeOnGlobalLayoutListener(layoutListener);
        }
        // Cleared after removal so a later attach starts from a fresh listener.
        layoutListener = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.getWindow().getDecorView().setWindowInsetsAnimationCallback(null);
        }
    }

    public interface KeyboardHeightListener {
        void onKeyboardHeightChanged(int keyboardHeight);
    }


}
