/*
 * Sets up the Xiaomi mediation ad SDK and the Umeng analytics SDK once, when the application
 * process starts and before any activity runs. Later splash ad loads and MobclickAgent events
 * therefore reach SDKs that are already configured. The result of the mediation setup is only
 * logged, so a failure does not stop startup.
 */
package com.welvario.common;

import android.app.Application;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.R;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

public class AdApplication extends Application {

  /**Main application class*/

  public static final String TAG = "MainActivity";
  public static MiAppInfo appInfo;


  @Override
  public void onCreate() {
    super.onCreate();
    //全局初始化
    MiMoNewSdk.init(this, Constants.APP_ID, getString(R.string.app_name), new
            MIMOAdSdkConfig.Builder()
            .setDebug(false)
            .setStaging(false)
            .build(), new IMediationConfigInitListener() {
      @Override
      public void onSuccess() {
        Log.d(TAG, "mediation config init success");
      }

      @Override
      public void onFailed(int code) {
        // The failure code is not logged, only the fact of failure.
        Log.d(TAG, "mediation config init failed");
      }
    }
    );

    //友盟初始化
    UMConfigure.init(this, Constants.UMENG_ID, "XiaoMi", UMConfigure.DEVICE_TYPE_PHONE, null);



    // selecting MobclickAgent.PageMode
    MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    UMConfigure.setProcessEvent(true);




  }

}
