/*
 * Stand-in for com.g.gysdk.GYManager (Getui one-tap login SDK, not served by any registry here).
 * One-tap login needs a SIM card and the carrier's network, which this build has no access to, so
 * init, ePreLogin and eAccountLogin all answer onFailed (on the main thread) with a JSON msg, no
 * pre-login result is ever valid, and the pre-login result carries no carrier agreement.
 */
package com.g.gysdk;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GYManager {

    /** This stand-in's failure code: no carrier one-tap login service available. */
    public static final int CODE_UNAVAILABLE = -1;

    private static final GYManager INSTANCE = new GYManager();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PreLoginResult preLoginResult = new PreLoginResult();

    public static GYManager getInstance() {
        return INSTANCE;
    }

    public void init(GyConfig config) {
        fail(config.callBack, "init");
    }

    public void ePreLogin(int timeoutMs, GyCallBack callBack) {
        fail(callBack, "ePreLogin");
    }

    public void eAccountLogin(EloginActivityParam param, int timeoutMs, GyCallBack callBack) {
        fail(callBack, "eAccountLogin");
    }

    public boolean isPreLoginResultValid() {
        return false;
    }

    public PreLoginResult getPreLoginResult() {
        return preLoginResult;
    }

    private void fail(GyCallBack callBack, String call) {
        if (callBack == null) {
            return;
        }
        JSONObject msg = new JSONObject();
        try {
            msg.put("errorCode", CODE_UNAVAILABLE);
            msg.put("errorMsg", call + ": no SIM card or carrier network for one-tap login");
        } catch (JSONException ignored) {
            // Not thrown for these keys and values.
        }
        GYResponse response = new GYResponse(CODE_UNAVAILABLE, msg.toString(), null);
        main.post(() -> callBack.onFailed(response));
    }

    /** Carrier agreement of a pre-login; empty, since no pre-login succeeds here. */
    public static final class PreLoginResult {
        public String getPrivacyName() {
            return "";
        }

        public String getPrivacyUrl() {
            return "";
        }
    }
}
