/*
 * Stand-in for com.g.gysdk.GyConfig (Getui one-tap login SDK): the settings given to
 * GYManager.init, built with GyConfig.with(context)...build().
 */
package com.g.gysdk;

import android.content.Context;

public class GyConfig {
    final Context context;
    final boolean preLoginUseCache;
    final GyCallBack callBack;
    final String channel;
    final boolean debug;

    private GyConfig(Builder b) {
        context = b.context;
        preLoginUseCache = b.preLoginUseCache;
        callBack = b.callBack;
        channel = b.channel;
        debug = b.debug;
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private boolean preLoginUseCache;
        private GyCallBack callBack;
        private String channel;
        private boolean debug;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder preLoginUseCache(boolean use) {
            preLoginUseCache = use;
            return this;
        }

        public Builder callBack(GyCallBack callBack) {
            this.callBack = callBack;
            return this;
        }

        public Builder channel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public GyConfig build() {
            return new GyConfig(this);
        }
    }
}
