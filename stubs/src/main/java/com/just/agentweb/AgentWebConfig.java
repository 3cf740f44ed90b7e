/*
 * Stand-in for com.just.agentweb.AgentWebConfig (AgentWeb library): clearing the app's WebView
 * disk cache (WebView.clearCache applies to every WebView of the app).
 */
package com.just.agentweb;

import android.content.Context;
import android.webkit.WebView;

public final class AgentWebConfig {

    public static void clearDiskCache(Context context) {
        WebView webView = new WebView(context);
        webView.clearCache(true);
        webView.destroy();
    }

    private AgentWebConfig() {
    }
}
