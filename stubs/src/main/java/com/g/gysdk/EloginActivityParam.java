/*
 * Stand-in for com.g.gysdk.EloginActivityParam (Getui one-tap login SDK): the app's own login page
 * views handed to GYManager.eAccountLogin, set through fluent setters.
 */
package com.g.gysdk;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

public class EloginActivityParam {

    public interface UIErrorListener {
        void onError(String errorMessage);
    }

    Activity activity;
    TextView numberTextview;
    TextView sloganTextview;
    View loginButton;
    CheckBox privacyCheckbox;
    TextView privacyTextview;
    UIErrorListener uiErrorListener;
    View.OnClickListener loginOnClickListener;

    public EloginActivityParam setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public EloginActivityParam setNumberTextview(TextView v) {
        numberTextview = v;
        return this;
    }

    public EloginActivityParam setSloganTextview(TextView v) {
        sloganTextview = v;
        return this;
    }

    public EloginActivityParam setLoginButton(View v) {
        loginButton = v;
        return this;
    }

    public EloginActivityParam setPrivacyCheckbox(CheckBox v) {
        privacyCheckbox = v;
        return this;
    }

    public EloginActivityParam setPrivacyTextview(TextView v) {
        privacyTextview = v;
        return this;
    }

    public EloginActivityParam setUiErrorListener(UIErrorListener l) {
        uiErrorListener = l;
        return this;
    }

    public EloginActivityParam setLoginOnClickListener(View.OnClickListener l) {
        loginOnClickListener = l;
        return this;
    }
}
