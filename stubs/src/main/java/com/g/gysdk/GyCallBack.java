/*
 * Stand-in for com.g.gysdk.GyCallBack (Getui one-tap login SDK, not served by any registry here):
 * the result listener of init, pre-login and login.
 */
package com.g.gysdk;

public interface GyCallBack {
    void onSuccess(GYResponse response);

    void onFailed(GYResponse response);
}
