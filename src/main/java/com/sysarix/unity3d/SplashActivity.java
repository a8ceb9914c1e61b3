/*
 * Runs the launch screen: it goes full screen, makes sure the permissions the ad SDK asks for are
 * granted, initializes the ad SDK, requests one splash ad, and then starts SysarixPlayerActivity
 * and finishes itself. Control enters through onCreate. From there it goes either straight to SDK
 * setup or through the runtime permission request and its callback, and it ends in one of the
 * jumps to the player screen. The ad SDK reports back through the ISplashAdListener methods this
 * activity implements. The mCanJump flag, shared by next, onResume and onPause, lets the jump
 * after a dismissed ad happen only while the activity is in the foreground.
 */
package com.sysarix.unity3d;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.sysarix.unity3d.util.LogUtils;
import com.heytap.msp.mobad.api.InitParams;
import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.ad.SplashAd;
import com.heytap.msp.mobad.api.listener.IInitListener;
import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.SplashAdParams;
import com.unity3d.player.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Splash screen. It initializes the ad SDK, shows a splash ad, then opens SysarixPlayerActivity.
 * Every failure path goes straight to SysarixPlayerActivity, so the user is never left on this
 * screen.
 */
public class SplashActivity extends Activity implements ISplashAdListener {

    private static final String TAG = " Sysarix SplashActivity";
    /**
     * Held so onDestroy can release the ad; it stays null if fetchSplashAd threw or was never
     * reached.
     */
    private SplashAd mSplashAd;
    private static final String APP_TITLE = "快来找茬";
    private static final String APP_DESC = "让你大脑活跃起来!";
    private static final int FETCH_TIME_OUT = 3000;
    private static final int REQUEST_PERMISSIONS_CODE = 100;
    /**
     * Filled by checkAndRequestPermissions with each permission not yet granted. It is never
     * cleared and is only filled from onCreate, once per activity instance.
     */
    private List<String> mNeedRequestPMSList = new ArrayList<>();

    //是否允许跳转主页面,true：允许 false:不允许
    private boolean mCanJump = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set on the window attributes before super.onCreate and the content view, so the first
        // layout already extends into the display cutout on the short edges; the field exists only
        // from API 28.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(layoutParams);
        }
        super.onCreate(savedInstanceState);
        LogUtils.d(TAG + " onCreate ");
        setContentView(R.layout.activity_splash);
        //隐藏状态栏和导航栏，进入沉浸式全屏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            View decorView = getWindow().getDecorView();
            // Immersive sticky hides the status and navigation bars. The LAYOUT_ flags lay the
            // content out as if the bars were absent, so the layout does not shift when the bars
            // reappear after a swipe.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        //适配暗黑模式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Turns off the system's automatic dark conversion for the content view, so the splash
            // keeps its own colors under a dark theme; this call exists only from API 29.
            getWindow().getDecorView().findViewById(android.R.id.content).setForceDarkAllowed(false);
        }

        // Runtime permissions exist from API 23, so above LOLLIPOP_MR1 (22) the permission path
        // decides when the SDK starts. Older devices hold their permissions from install time and
        // go straight to init and fetch.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            LogUtils.d(TAG + " checkAndRequestPermissions ");
            checkAndRequestPermissions();
        } else {
            LogUtils.d(TAG + " fetchSplashAd ");
            InitParams initParams = new InitParams.Builder()
                    .setDebug(false)
                    .build();
            // The init callbacks only log. fetchSplashAd runs right after init is called, without
            // waiting for onSuccess or onFailed, so the splash request is made whatever the init
            // outcome.
            MobAdManager.getInstance().init(this, "YOUR_OPPO_APP_ID", initParams,
                    new IInitListener() {
                        @Override
                        public void onSuccess() {
                            Log.d(TAG, "IInitListener onSuccess");
                        }

                        @Override
                        public void onFailed(String msg) {
                            Log.d(TAG, "IInitListener onFailed");
                        }
                    });
            fetchSplashAd();
        }


    }

    /**
     * 拉取并展示开屏广告
     */
    private void fetchSplashAd() {
        try {
            // Inflated without a parent and handed to SplashAdParams as the ad's bottom area.
            View bottomArea = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.splash_bottom_area, null);
            SplashAdParams adParams = new SplashAdParams.Builder()
                    .setFetchTimeout(FETCH_TIME_OUT)
                    .setShowPreLoadPage(false)
                    .setBottomArea(bottomArea)
                    .build();
            // Passing this activity as the listener routes every ad outcome to the callbacks
            // below; no separate load call is made here.
            mSplashAd = new SplashAd(this, "YOUR_SPLASH_POS_ID", this, adParams);
        } catch (Exception e) {
            // Any exception while building the params or the ad opens the player screen at once,
            // so the splash never waits on an ad that could not be created.
            Log.w(TAG, "", e);
            startActivity(new Intent(SplashActivity.this, SysarixPlayerActivity.class));
            SplashActivity.this.finish();
        }
    }

    /**
     * Two-step gate: a call while mCanJump is false only arms it, and the next call jumps.
     * Example: the user taps the ad and onPause clears the flag. The ad is then dismissed in the
     * background, so next only sets the flag to true. When the user returns, onResume sees true
     * and calls next, which now starts the player. If the ad is dismissed while the activity is in
     * front, onResume has already set the flag, so the first call jumps.
     */
    private void next() {
        if (mCanJump) {
            startActivity(new Intent(SplashActivity.this, SysarixPlayerActivity.class));
            SplashActivity.this.finish();
        } else {
            mCanJump = true;
        }
    }

    @Override
    @Deprecated
    public void onAdFailed(String msg) {
    }

    @Override
    public void onAdShow(String msg) {

    }

    @Override
    public void onAdShow() {
        Log.d(TAG, "onAdShow");
    }

    /**
     * A failure bypasses next and its foreground gate and opens the player immediately.
     */
    @Override
    public void onAdFailed(int code, String msg) {
        Log.d(TAG, "onAdFailed code:" + code + ",msg:" + msg);
        startActivity(new Intent(SplashActivity.this, SysarixPlayerActivity.class));
        SplashActivity.this.finish();
    }

    @Override
    public void onAdClick() {
        Log.d(TAG, "onAdClick");
    }

    @Override
    public void onAdDismissed() {
        Log.d(TAG, "onAdDismissed");
        next();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume the flag is still false, so this only arms it. On a later resume, a
        // jump left pending by a background dismissal is carried out.
        if (mCanJump) {
            next();
        }
        mCanJump = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the flag while paused makes a dismissal that arrives in the background defer
        // the jump until onResume.
        mCanJump = false;
    }

    @Override
    protected void onDestroy() {
        // The ad is released before super.onDestroy; the reference is null when the ad was never
        // created.
        if (mSplashAd != null) {
            mSplashAd.destroyAd();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 屏蔽返回键和Home键
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            // Returning true consumes the key, so back does not close the splash during the ad
            // flow; other keys get the default handling.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 请求使用SDK必需的动态权限
     */
    private void checkAndRequestPermissions() {
        // 仅在Android Q以下申请READ_PHONE_STATE
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // READ_PHONE_STATE is only requested below API 29, matching hasNecessaryPMSGranted,
            // which ignores it from API 29 on.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                mNeedRequestPMSList.add(Manifest.permission.READ_PHONE_STATE);
            }
        }
        // Storage and fine location are requested on every version, but hasNecessaryPMSGranted
        // does not check them, so denying them does not stop the ad.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        // 如果需要的权限都已经有了，那么直接进入到我们的SplashAd展示流程
        if (mNeedRequestPMSList.size() == 0) {
            InitParams initParams = new InitParams.Builder()
                    .setDebug(false)
                    .build();
            MobAdManager.getInstance().init(this, "YOUR_OPPO_APP_ID", initParams,
                    new IInitListener() {
                        @Override
                        public void onSuccess() {
                            Log.d(TAG, "IInitListener onSuccess");
                        }

                        @Override
                        public void onFailed(String msg) {
                            Log.d(TAG, "IInitListener onFailed");
                        }
                    });
            fetchSplashAd();
        }
        // 请求缺少的必须权限
        else {
            // The answer arrives later in onRequestPermissionsResult under
            // REQUEST_PERMISSIONS_CODE; until then the splash shows only its layout.
            ActivityCompat.requestPermissions(this, mNeedRequestPMSList.toArray(new String[0]), REQUEST_PERMISSIONS_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results for any other request code are ignored. grantResults is not read; the grant
        // state is queried again through hasNecessaryPMSGranted.
        if (requestCode == REQUEST_PERMISSIONS_CODE) {
            // 必须的权限已授予则初始化并拉取开屏广告，否则直接进入主页面
            if (hasNecessaryPMSGranted()) {
                InitParams initParams = new InitParams.Builder()
                        .setDebug(false)
                        .build();
                MobAdManager.getInstance().init(this, "YOUR_OPPO_APP_ID", initParams,
                        new IInitListener() {
                            @Override
                            public void onSuccess() {
                                Log.d(TAG, "IInitListener onSuccess");
                            }

                            @Override
                            public void onFailed(String msg) {
                                Log.d(TAG, "IInitListener onFailed");
                            }
                        });
                fetchSplashAd();
            } else {
                // Without the required permission the ad is skipped and the player opens directly.
                startActivity(new Intent(SplashActivity.this, SysarixPlayerActivity.class));
                SplashActivity.this.finish();
            }
        }
    }

    /**
     * 检测必须的权限是否granted
     */
    private boolean hasNecessaryPMSGranted() {
        // Example: on API 28 with READ_PHONE_STATE denied this returns false, even if storage and
        // location were granted. On API 29 or later it returns true whatever the user chose.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
            return false;
        }
        // Android Q及以上无需验证READ_PHONE_STATE
        return true;
    }
}
