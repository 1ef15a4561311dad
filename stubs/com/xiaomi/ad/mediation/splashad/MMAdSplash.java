/*
 * Stand-in for the Xiaomi mediation ad SDK's splash ad (the ad service is not rebuilt). A load
 * fails when the SDK is not set up, the position id is empty or the device is offline; otherwise
 * it fills the container with a plain placeholder ad (tap it to click, or skip it) that closes by
 * itself after a few seconds.
 */
package com.xiaomi.ad.mediation.splashad;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

public class MMAdSplash {
    public static final int ERROR_NOT_INITIALIZED = 1;
    public static final int ERROR_NO_POSITION_ID = 2;
    public static final int ERROR_NO_NETWORK = 3;
    /** How long the placeholder ad stays before it is dismissed. */
    public static final long SHOW_MILLIS = 5000;

    private final Context context;
    private final String positionId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean clicked;
    private boolean closed;

    public MMAdSplash(Context context, String positionId) {
        this.context = context;
        this.positionId = positionId;
    }

    public void onCreate() {
    }

    /**
     * Unlike the real SDK, which requests an ad from its ad service, this stub contacts no server.
     * It checks only set-up, the position id and connectivity, then shows a local placeholder.
     */
    public void load(MMAdConfig config, final SplashAdInteractionListener listener) {
        if (!MiMoNewSdk.isInitialized()) {
            listener.onError(new MMAdError(ERROR_NOT_INITIALIZED, "sdk not initialized"));
            return;
        }
        if (TextUtils.isEmpty(positionId)) {
            listener.onError(new MMAdError(ERROR_NO_POSITION_ID, "empty position id"));
            return;
        }
        ConnectivityManager connectivity =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            listener.onError(new MMAdError(ERROR_NO_NETWORK, "no network"));
            return;
        }
        ViewGroup container = config.getSplashContainer();
        View ad = new View(context);
        ad.setBackgroundColor(Color.rgb(255, 143, 0));
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!clicked && !closed) {
                    clicked = true;
                    listener.onAdClicked();
                }
            }
        });
        Button skip = new Button(context);
        skip.setText("跳过");
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!closed) {
                    closed = true;
                    listener.onAdSkip();
                }
            }
        });
        container.removeAllViews();
        container.addView(ad, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(skip, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END));
        listener.onAdShow();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!closed) {
                    closed = true;
                    listener.onAdDismissed();
                }
            }
        }, SHOW_MILLIS);
    }

    public interface SplashAdInteractionListener {
        void onError(MMAdError error);

        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onAdSkip();
    }
}
