/*
 * Stand-in for the Xiaomi mediation ad SDK's entry point (the ad service is not rebuilt): the SDK
 * counts as set up when it is given an app id.
 */
package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

public class MiMoNewSdk {
    /** The failure code handed to onFailed when no app id is given. */
    public static final int ERROR_NO_APP_ID = 1;

    private static boolean initialized;

    public static void init(Context context, String appId, String appName, MIMOAdSdkConfig config,
                            IMediationConfigInitListener listener) {
        initialized = !TextUtils.isEmpty(appId);
        if (initialized) {
            listener.onSuccess();
        } else {
            listener.onFailed(ERROR_NO_APP_ID);
        }
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
