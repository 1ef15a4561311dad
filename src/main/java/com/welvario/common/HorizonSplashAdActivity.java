/*
 * Runs the launch screen. It can show an agreement page, then asks for runtime permissions, loads
 * a Xiaomi mediation splash ad, and finally opens MainActivity. Acceptance is stored under
 * "isRead" in the "Agreement" preferences: a missing value counts as true, meaning the agreement
 * is shown, and accepting it writes false. Every route to the game ends in goDummyHomePage. The
 * canJump flag is shared by the ad callbacks, onPause and onResume, so leaving after the ad closes
 * only happens while the activity is in the foreground.
 */
package com.welvario.common;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.unity3d.player.R;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

import java.util.ArrayList;
import java.util.List;

public class HorizonSplashAdActivity extends Activity {
    /**
     * llAgreement, qinman_layout and mContainer act as three alternative panes, and the code keeps
     * exactly one of them visible at a time.
     */
    private LinearLayout llAgreement;
    private LinearLayout mSlogan_view_group;
    private WebView mWebView;
    private Button Cancel;
    private Button Read;
    private FrameLayout qinman_layout;
    private ViewGroup mContainer;
    private MMAdSplash mAdSplash;
    /**
     * 用于开屏广告静态资源加载超时时间设置
     */
    private static final int FETCH_TIME_OUT = 1000;
    private static final String TAG = "HorizonSplashAdActivity";

    /**
     * Identifies this activity's permission request when onRequestPermissionsResult is called.
     */
    private static final int REQUEST_PERMISSIONS_CODE = 100;
    /**
     * Collects the permissions that checkAndRequestPermissions finds missing, so they can be
     * requested in a single call.
     */
    private List<String> mNeedRequestPMSList = new ArrayList<>();
    /**
     * It is false before the first onResume and after onPause, and true while the activity is
     * resumed. An ad closing while it is false only sets it, and the next onResume then does the
     * jump.
     */
    private boolean canJump = false;
    private String content = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splashad);
        // Hides the status and navigation bars in sticky immersive mode so the splash and
        // agreement fill the screen.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            View decorView = this.getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(option);
        }


        // The splash object is created and initialised here, but the ad itself is only loaded
        // later, in fetchSplashAd, once the agreement and permissions are settled.
        mAdSplash = new MMAdSplash(HorizonSplashAdActivity.this, Constants.LANDSCAPE_SPLASH_POS_ID);
        mAdSplash.onCreate();
        mSlogan_view_group = findViewById(R.id.slogan_view_group);
        mSlogan_view_group.setVisibility(View.GONE);
        mContainer = findViewById(R.id.splash_ad_container);
        mWebView = findViewById(R.id.wv_agreement);
        // The agreement text is a bundled HTML asset, so it shows without any network access.
        mWebView.loadUrl("file:///android_asset/www/agreement.html");
        llAgreement = findViewById(R.id.qinman_agreement);
        qinman_layout = findViewById(R.id.qinman_layout);
        Cancel = findViewById(R.id.tv_have_unRead);
        Read = findViewById(R.id.tv_have_Read);
        SharedPreferences sharedPreferences = getSharedPreferences("Agreement",Context.MODE_PRIVATE);
        // The default of true means a first launch, with nothing stored yet, takes the agreement
        // branch.
        boolean isRead = sharedPreferences.getBoolean("isRead",true);
        if(isRead){
            llAgreement.setVisibility(View.VISIBLE);
            qinman_layout.setVisibility(View.GONE);
            mContainer.setVisibility(View.GONE);
            Cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //退出APP 代码
                    //  killProcess() 杀死当前进程
                    //  myPid() 获取当前进程
                    android.os.Process.killProcess(android.os.Process.myPid());
                    // Declining quits without writing anything, so the agreement appears again on
                    // the next launch.
                    System.exit(0);
                }
            });
            Read.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    llAgreement.setVisibility(View.GONE);
                    // The qinman_layout pane stays on screen while permissions are requested and
                    // the ad loads; mContainer is only shown once an ad actually appears.
                    qinman_layout.setVisibility(View.VISIBLE);
                    mContainer.setVisibility(View.GONE);
                    SharedPreferences sharedPreferences = getSharedPreferences("Agreement",Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putBoolean("isRead",false);
                    // commit writes synchronously, so the acceptance is saved before the
                    // permission dialog can interrupt the activity.
                    editor.commit();
                    // 如果API大于22，进行动态权限申请
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                        checkAndRequestPermissions();
                    } else {
                        fetchSplashAd();
                    }

                }
            });
        }
        else{
            llAgreement.setVisibility(View.GONE);
            qinman_layout.setVisibility(View.VISIBLE);
            mContainer.setVisibility(View.GONE);
            // 如果API大于22，进行动态权限申请
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                checkAndRequestPermissions();
            } else {
                fetchSplashAd();
            }
        }

    }

    /**
     * 拉取开屏广告
     */
    public void fetchSplashAd() {
        try {
            //1. 创建MMAdConfig，配置广告请求参数信息
            MMAdConfig adConfig = new MMAdConfig();

            adConfig.supportDeeplink = true;

            // A 1920x1080 image size matches the landscape position; the SDK is given 2000 ms
            // before it gives up.
            adConfig.imageHeight = 1080;        //图片高度
            adConfig.imageWidth = 1920;         //图片宽度
            adConfig.splashAdTimeOut = 2000;   //超时时间
            adConfig.setSplashActivity(this);
            adConfig.setSplashContainer(mContainer); //广告容器

            //加载开屏广告
            mAdSplash.load(adConfig, new MMAdSplash.SplashAdInteractionListener() {
                //用于处理加载错误
                @Override
                public void onError(MMAdError error) {
                    // A load error means no ad will show, so the user is sent straight on to the
                    // game after the failure is reported.
                    Log.e(TAG, "onError:" + error.errorCode + " " + error.errorMessage);
                    MobclickAgent.onEvent(HorizonSplashAdActivity.this, Constants.PREFIX +"_XiaoMi_Splash_Error");
                    goDummyHomePage();
                }

                //用于处理广告显示
                @Override
                public void onAdShow() {
                    llAgreement.setVisibility(View.GONE);
                    qinman_layout.setVisibility(View.GONE);
                    // This is the only place mContainer becomes visible. From here on,
                    // dispatchKeyEvent swallows Back until the activity leaves.
                    mContainer.setVisibility(View.VISIBLE);
                    MobclickAgent.onEvent(HorizonSplashAdActivity.this, Constants.PREFIX +"_XiaoMi_Splash_Show");
                }

                //用于处理广告点击
                @Override
                public void onAdClicked() {
                    MobclickAgent.onEvent(HorizonSplashAdActivity.this, Constants.PREFIX +"_XiaoMi_Splash_Click");
                }

                //用于处理广告关闭
                @Override
                public void onAdDismissed() {
                    // Dismiss and skip share one rule: leave now if resumed, otherwise set the
                    // flag so onResume leaves. For example, a user who taps the ad and goes to a
                    // browser pauses the activity (canJump=false); when the ad closes the flag
                    // becomes true, and returning triggers goDummyHomePage in onResume.
                    if (canJump) {
                        goDummyHomePage();
                    } else {
                        canJump = true;
                    }
                }

                //用于处理跳过广告
                @Override
                public void onAdSkip() {
                    if (canJump) {
                        goDummyHomePage();
                    } else {
                        canJump = true;
                    }
                }
            });
        } catch (Exception e) {
            Log.d(TAG, "Exception:" + e.getMessage() + " " + e.getStackTrace());
            e.printStackTrace();
            // Any exception thrown while building the config or starting the load also leads to
            // the game, so the user is never left on a blank splash.
            mContainer.setVisibility(View.GONE);
            goDummyHomePage(); //如果加载失败，直接去主页面
        }

    }

    /**
     * 检测权限状态申请权限
     */
    private void checkAndRequestPermissions() {
        //检查是否获得了权限（Android6.0运行时权限）
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            //没有权限，需要去申请
            mNeedRequestPMSList.add(Manifest.permission.READ_PHONE_STATE);
        }

        //检查多个权限
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            //没有权限，需要去申请
            mNeedRequestPMSList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        //检查多个权限
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED) {
            //没有权限，需要去申请
            mNeedRequestPMSList.add(Manifest.permission.INTERNET);
        }

        // An empty list means nothing is missing, so the ad loads at once. Otherwise the flow
        // continues asynchronously in onRequestPermissionsResult.
        if(mNeedRequestPMSList.size() == 0){
            //说明权限都已经通过，可以做你想做的事情去
            fetchSplashAd();
        }else{
            //否则去先去请求权限
            String [] temp = new String[mNeedRequestPMSList.size()];
            mNeedRequestPMSList.toArray(temp);
            ActivityCompat.requestPermissions(this,
                    temp,
                    REQUEST_PERMISSIONS_CODE);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_PERMISSIONS_CODE) {
            // The current permission state is checked again instead of reading grantResults. Only
            // phone state and storage are required, so a missing INTERNET grant alone does not
            // block the ad.
            if (hasNecessaryPMSGranted()) {
                //说明权限都已经通过，可以做你想做的事情去
                fetchSplashAd();
            } else {
                //提示用户因为当前缺失的权限而导致功能不可用
                //提示用户应该去应用设置界面手动开启权限
                //做一些友好性的操作，然后退出应用
                Toast.makeText(this, "应用缺少SDK运行必须的READ_PHONE_STATE、WRITE_EXTERNAL_STORAGE" +
                        "两个权限！请点击\"应用权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();

                // If, for example, phone state is granted but storage is denied, the app opens its
                // system settings page and finishes. Neither the ad nor MainActivity is started on
                // this path.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.parse("package:" + getPackageName());
                intent.setData(uri);
                startActivity(intent);
                this.finish();
            }
        }
    }

    /**
     * 权限是否全部被用户允许
     * @return true -- 所有申请的权限都被用户允许了
     *         false -- 有一个或多个申请的权限被用户拒绝了
     */
    private boolean hasNecessaryPMSGranted(){
        // Both permissions must be granted for this to return true; denying either one is enough
        // to return false.
        if(ActivityCompat.checkSelfPermission(this,
                Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
        {
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        try {
            super.onDestroy();
        } catch(Exception e)
        {

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the flag here makes an ad that closes while the activity is in the background
        // postpone the jump until onResume.
        canJump = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag can only be true here if an ad callback set it while the activity was paused;
        // on a normal first resume it is false, so nothing happens.
        if (canJump) {
            goDummyHomePage();
        }
        canJump = true;
    }


    /**
     * 如果app内存在主页面，需要对splash进行finish操作，因为走到这里说明广告已经被关闭。
     */
    protected void goDummyHomePage() {
        // The panes are reset before leaving so no ad stays visible during the transition.
        llAgreement.setVisibility(View.GONE);
        qinman_layout.setVisibility(View.VISIBLE);
        mContainer.setVisibility(View.GONE);
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // Finishing removes the splash from the back stack, so Back in MainActivity does not
        // return here.
        finish();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Back is consumed only while the ad is on screen. On the agreement or loading panes
            // it is handled normally and closes the activity.
            if (mContainer.getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
