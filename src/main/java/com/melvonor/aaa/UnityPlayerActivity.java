/*
 * Hosts a Unity player view in an Android activity and layers the game center SDK, analytics and
 * mobile ad SDK on top of it. Lifecycle, configuration, focus, memory and input callbacks are
 * forwarded to mUnityPlayer. onCreate then chains delayed steps: it signs in, starts analytics
 * after 3 s and checks the verified-identity state after 10 s. It also starts two Timers that
 * redraw banner and floating overlays and preloads two native ads. Public entry points post to the
 * UI thread and show native or reward ads as views added with addContentView on top of the player.
 * Native ad load results flow back through the INativeAdListener callbacks into shared fields that
 * the show methods read.
 */
package com.melvonor.aaa;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.heytap.msp.mobad.api.ad.BannerAd;
import com.heytap.msp.mobad.api.ad.NativeAd;
import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.listener.IBannerAdListener;
import com.heytap.msp.mobad.api.listener.INativeAdListener;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.NativeAdError;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;
import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.common.model.biz.ReportUserGameInfoParam;
import com.nearme.game.sdk.common.model.biz.ReqUserInfoParam;
import com.nearme.game.sdk.common.util.AppUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.melvonor.aaa.privacyview.PrivacyPolicyActivity;
import com.melvonor.aaa.privacyview.SPUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class UnityPlayerActivity extends Activity implements INativeAdListener {
    /**
     * The ad position IDs and the analytics key are static and mutable, so every activity instance
     * shares the same values, and a change made before onCreate takes effect for the ads built
     * afterwards.
     */
    public static String Banner_ID = "YOUR_BANNER_POS_ID";
    public static String Floating_ID = "YOUR_NATIVE_POS_ID";
    public static String INTERSTITIAL_VIDEO_POS_ID = "YOUR_INTERSTITIAL_VIDEO_POS_ID";
    public static String Interstitial_ID = "";
    public static String Native_ID = "YOUR_NATIVE_POS_ID";
    public static String QuDao = "oppo";
    public static String Reward_ID = "YOUR_REWARD_POS_ID";
    public static String Splash_ID = "YOUR_SPLASH_POS_ID";
    public static String Umkey = "YOUR_UMENG_APP_KEY";
    /**
     * Starts at 0 and is set to 1 only by the one-shot timer in time(), four minutes after that
     * method is called.
     */
    public static int time;
    public static RewardVideoAd mRewardVideoAd;
    public static int free = 1;
    /**
     * Written by ADShowAward and read by the reward callback to choose which message, if any, is
     * sent back to Unity.
     */
    public static String Vindex;
    public static String TAG = "oppo";
    /**
     * Set true by the picture ad's onAdSuccess and false by its onAdFailed or by a close or click
     * on the shown picture ad; ShowPicAd starts a new load only while it is false.
     */
    public Boolean isJiaZai1 = false;
    private long currentVersionCode;
    public Boolean isJiaZai = false;
    // 广告容器
    public static ViewGroup mAdContainer;
    /**
     * Static, and replaced on every ShowBanner call after the previous instance has been
     * destroyed.
     */
    public static BannerAd mBannerAd;
    public boolean isClick = false;
    public RelativeLayout nativeView;
    public INativeAdData mINativeAdData;      //原生
    public NativeAd mNativeAd;
    public NativeAd mNativeAd1;
    public INativeAdData mINativeAdData1 = null;
    public NativeAd mNativeiconAd;
    public INativeAdData mINativeAdDataSmall;
    public RelativeLayout nativeViewSmall;
    public RelativeLayout nativeView1;
    protected UnityPlayer mUnityPlayer; // don't change the name of this variable; referenced from native code
    // 当前Activity实例
    public UnityPlayerActivity act;
    public VerifiedInfo dialog;
    public long LastTime = 0;//存储上一次原生广告加载成功的时间
    public long CurrentTime = 0;//存储本次请求插屏的时间
    public LinearLayout bannerView;
    private Timer bannerTimer;
    private Timer floatingTimer;
    private long versionCode;
    /**
     * Preference keys written when the user leaves from the verification dialog.
     */
    private String SP_PRIVACY = "sp_privacy";
    private String SP_VERSION_CODE = "sp_version_code";
    private boolean isCheckPrivacy = false;

    @Override
    protected void onNewIntent(Intent intent) {
        // Keep the latest intent available to the client.
        setIntent(intent);
    }

    // Quit Unity
    @Override
    protected void onDestroy() {
        // Both timers are created in onCreate, so these calls assume onCreate ran through
        // startBannerTimer and startFloatingTimer; cancelling stops further ticks from posting ad
        // work to a finishing activity.
        bannerTimer.cancel();
        floatingTimer.cancel();
        mUnityPlayer.quit();
        super.onDestroy();
    }

    // Pause Unity
    @Override
    protected void onPause() {
        super.onPause();
        mUnityPlayer.pause();
        MobclickAgent.onPause(this);

    }

    // Resume Unity
    @Override
    protected void onResume() {
        // The player resumes first, then the analytics session, and finally the children of the
        // latest native and banner overlays are removed. An overlay shown before the activity went
        // to the background therefore comes back empty, while its container stays attached to the
        // content view.
        super.onResume();
        mUnityPlayer.resume();
        MobclickAgent.onResume(this);
        if (nativeView != null) {
            nativeView.removeAllViews();
        }
        if (bannerView != null) {
            bannerView.removeAllViews();
        }

    }

    // This ensures the layout will be correct.
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    // Notify Unity of the focus change.
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    // Start Unity
    @Override
    protected void onStart() {
        super.onStart();
        mUnityPlayer.start();
    }

    // Stop Unity
    @Override
    protected void onStop() {
        super.onStop();
        mUnityPlayer.stop();
    }


    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }


    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only the most severe running trim level is forwarded as low memory; the other levels
        // reach the superclass alone.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            mUnityPlayer.lowMemory();
        }
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Multi-character key events go straight to the player; the rest take the normal dispatch
        // path, which ends in onKeyDown or onKeyUp below.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE) {
            return mUnityPlayer.injectEvent(event);
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Every key-up, including back, is handed to the player, and its result decides whether
        // the event counts as consumed.
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed at once and handed to the game center exit flow; the process ends only
        // when that SDK calls exitGame. Every other key-down returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {


            GameCenterSDK.getInstance().onExit(act, new GameExitCallback() {
                @Override
                public void exitGame() {
                    AppUtil.exitGameProcess(UnityPlayerActivity.this);
                    finish();
                }
            });

            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }


    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Window features must be requested before content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(bundle);

        // The player must exist before anything else, since every lifecycle and input override
        // above dereferences mUnityPlayer without a null check.
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();
        // act has to be set before any Runnable or SDK callback below runs, because they use it as
        // context and to reach the UI thread.
        act = UnityPlayerActivity.this;//接受unity的上下文
        try {
            // If the package lookup fails, currentVersionCode stays 0, and that 0 is what the exit
            // button of the verification dialog stores.
            currentVersionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The SDK is initialized before oppoInto calls doLogin a few lines below.
        GameCenterSDK.init("YOUR_OPPO_APP_SECRET", this);


        // Analytics starts 3 seconds after onCreate, so onResume and onPause calls to
        // MobclickAgent in that window run before UMConfigure.init.
        new Handler().postDelayed(new Runnable() {
            public void run() {

                UMConfigure.init(act, Umkey, QuDao, UMConfigure.DEVICE_TYPE_PHONE, null);
                MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
                UMConfigure.setProcessEvent(true);//支持多进程打点
            }
        }, 3000);


        // From API 28 on, the window is allowed to draw into the short-edge display cutout so the
        // player covers the full screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }


        // Login starts right away; its success path also dismisses any verification dialog opened
        // by the 10-second check below.
        oppoInto();//OPPO首次进入

        // The verified-identity check waits 10 seconds, which usually leaves the login started
        // above time to finish first.
        new Handler().postDelayed(new Runnable() {

            public void run() {
                getVerifiedInfo();
            }
        }, 10000);

        // Banner and floating timers are started here and cancelled in onDestroy.
        startBannerTimer();//定时横幅
        startFloatingTimer();
        // ImageLoader has to be initialized before showImage is called by any native ad view.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));//原生


        // The activity itself is the listener, so results from this ad land in onAdSuccess and
        // onAdFailed further down.
        mNativeAd = new NativeAd(this, Native_ID, this);//原生
        loadYuanSheng();    //原生
        loadYuanShengPicAd();

    }


    /**
     * Each call schedules a new one-shot Timer whose thread is never cancelled; the write to time
     * is posted to the UI thread 240000 ms (4 × 60 × 1000) after the call.
     */
    public void time() {
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        time = 1;
                    }
                });
            }

        }, 240000);  //延时四分钟

    }


    //表格广告
    public void ADShowTable() {
        // Like the other public entry points, this one may be called from a non-UI thread, so all
        // view work is posted through runOnUiThread.
        Log.e(TAG, "ADShowTable");
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //弹出表格原生广告
                ShowPicAd();
            }
        });

    }

    //插叉广告
    public void ADShowNative() {
        // Goes through the same throttled path as ShowCpVideoAd, so both share the 12-second gap
        // that ShowCpJianGeAd checks.
        Log.e(TAG, "ADShowNative");
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //弹出Native广告
                ShowCpJianGeAd();
            }
        });

    }

    //插屏广告
    public void ShowCpVideoAd() {
        Log.e(TAG, "ShowCpVideoAd");
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //弹出插屏广告
                ShowCpJianGeAd();

            }
        });

    }

    //激励广告
    public void ADShowAward(String index) {
        // The index is stored before posting, so the reward callback reads whichever value the
        // latest call set.
        Vindex = index;
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showVideoAd();
            }
        });
    }


    //GameCenterSDK  更多精彩
    public void MoreExciting() {
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameCenterSDK.getInstance().jumpLeisureSubject();
            }
        });

    }


    //隐私政策
    public void YinSiZhengCe() {
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Opens the privacy policy screen on top of the player; this activity stays on the
                // back stack beneath it.
                Intent intent = new Intent(UnityPlayerActivity.this, PrivacyPolicyActivity.class);
                startActivity(intent);

            }
        });

    }


    //  ********************************OPPO方法**********************************************************************

    /********************************************************************/
    //OPPO首次进入
    public void oppoInto() {

        // Login is retried from onFailure with no delay and no limit, so this keeps calling itself
        // until the SDK reports success.
        GameCenterSDK.getInstance()
                .doLogin(act, new ApiCallback() {
                    @Override
                    public void onSuccess(String resultMsg) {

                        //SDK登录成功
                        obtain();

                        // After a successful login the token request and the role report are both
                        // started, and any verification dialog still showing is closed.
                        act.sendRoleInfo();
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(String resultMsg, int resultCode) {
                        //SDK登录失败，重新登录
                        oppoInto();
                    }
                });

    }

    //OPPO获取token和ssoid
    public void obtain() {


        GameCenterSDK.getInstance()
                .doGetTokenAndSsoid(new ApiCallback() {
                    @Override
                    public void onSuccess(String resultMsg) {
                        try {
                            // token and ssoid are read and thrown away, so this only proves the
                            // result is JSON holding both keys; a missing key or malformed text
                            // raises JSONException, which is just printed.
                            JSONObject json = new JSONObject(resultMsg);
                            json.getString("token");
                            json.getString("ssoid");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }

                    @Override
                    public void onFailure(String resultMsg, int resultCode) {
                    }
                });
    }

    //OPPO获取用户信息
    public void getUser(String auth, String session) {


        // On success the raw result string is shown to the user as a long Toast; failure does
        // nothing.
        GameCenterSDK.getInstance()
                .doGetUserInfo(new ReqUserInfoParam(auth, session), new ApiCallback() {
                    @Override
                    public void onSuccess(String resultMsg) {

                        Toast.makeText(act, resultMsg, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onFailure(String resultMsg, int resultCode) {
                    }
                });


    }

    //OPPO上报角色信息
    private void sendRoleInfo() {

        // Reports fixed values for every field, and both callbacks ignore the outcome.
        GameCenterSDK.getInstance()
                .doReportUserGameInfoData(new ReportUserGameInfoParam("default", "default", 0, "default", "default", "default", null),
                        new ApiCallback() {
                            @Override
                            public void onSuccess(String s) {

                            }

                            @Override
                            public void onFailure(String s, int i) {

                            }
                        });
    }

    //OPPO实名验证
    private void getVerifiedInfo() {
        Log.e(TAG, "实名验证");
        GameCenterSDK.getInstance()
                .doGetVerifiedInfo(new ApiCallback() {
                    @Override
                    public void onSuccess(String s) {
                        // Any result string that parses as an integer counts as success, and its
                        // value is dropped. A non-numeric result is caught and the request is
                        // repeated straight away, again without a limit.
                        try {
                            Integer.parseInt(s);
                            Log.e(TAG, "实名验证成功");
                        } catch (Exception e) {
                            e.printStackTrace();

                            getVerifiedInfo();
                        }
                    }

                    @Override
                    public void onFailure(String s, int i) {
                        Log.e(TAG, "实名验证失败");
                        // Codes 1012, 1013 and every other code all end in showVerifiedInfo, so
                        // any failure opens the dialog.
                        if (i == 1012) {
                            Log.e(TAG, "onFailure: " + i);
                            showVerifiedInfo();
                        } else if (i == 1013) {
                            Log.e(TAG, "onFailure: " + i);
                            showVerifiedInfo();
                        } else {
                            //其他异常
                            showVerifiedInfo();
                            Log.e(TAG, "onFailure: " + i);
                        }
                    }
                });
    }

    private void showVerifiedInfo() {
        // Each call builds a new dialog and overwrites the field, which is the instance that a
        // later login success dismisses.
        dialog = new VerifiedInfo(this);
        final TextView btnExit = dialog.findViewById(R.id.btn_exit);
        final TextView btnEnter = dialog.findViewById(R.id.btn_enter);
        dialog.show();

        final Display display = getWindowManager().getDefaultDisplay();
        //为获取屏幕宽、高
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        // The dialog width is set after show() to 80 percent of the display width; for example, a
        // 1080-pixel-wide display gives (int) 864.0 = 864 pixels.
        p.width = (int) (display.getWidth() * 0.8);
        dialog.getWindow().setAttributes(p);     //设置生效

        //退出
        btnExit.setOnClickListener(new View.OnClickListener() {

            // Leaving stores the current version code and a false privacy flag, then finishes this
            // activity; btnEnter gets no listener here.
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                SPUtil.put(UnityPlayerActivity.this, SP_VERSION_CODE, currentVersionCode);
                SPUtil.put(UnityPlayerActivity.this, SP_PRIVACY, false);
                finish();
            }
        });


    }

    /***********************************************************************************/

    //  ********************************Banner广告**********************************************************************

    /********************************************************************/

    public void startBannerTimer() {//横幅定时


        // Timer runs its tasks on a background thread, so every tick posts ShowBanner to the UI
        // thread. The first banner comes after 15 s and the next ones follow every 30 s, at about
        // 15, 45 and 75 s.
        bannerTimer = new Timer();
        bannerTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ShowBanner();//横幅广告
                    }
                });
            }
            //15s后首次执行，之后每30s执行一次
        }, 15000, 30000);


    }

    public void startFloatingTimer() {
        // Same threading rule as the banner timer. Each tick reloads the floating ad and replaces
        // its overlay.
        floatingTimer = new Timer();
        // First tick at 60 s, then every 40 s, at about 60, 100 and 140 s after onCreate.
        floatingTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showFloatingAd(); //直接显示悬浮

                    }
                });
            }
            //60s后首次执行，之后每40s执行一次
        }, 60000, 40000);
    }


    //显示插叉广告
    public void ShowChaPing() {
        // The banner's children are cleared before the native ad is drawn, so the banner stays
        // empty until the next banner tick rebuilds it.
        if (bannerView != null) {
            bannerView.removeAllViews();
        }
        showNativeAd();
    }


    /**
     * Each call tears down the previous banner's children, detaches its LinearLayout from the
     * content view and adds a fresh overlay.
     */
    public void ShowBanner() {
        // This branch is taken on every call after the first, because bannerView is only null
        // before the first inflate.
        if (bannerView != null) {
            mBannerAd.destroyAd();
            bannerView.removeAllViews();
            ((ViewGroup) bannerView.getParent()).removeView(bannerView);
        }
        // Inflated with a null parent, so the root's XML layout params are ignored and the params
        // built below decide its size and gravity.
        bannerView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.activity_banner, null);
        mAdContainer = bannerView.findViewById(R.id.ad_container);
        // The whole banner overlay, ad included, is drawn at 25 percent opacity.
        bannerView.setAlpha(0.25f);
        mBannerAd = new BannerAd(this, Banner_ID);   //oppo
        mBannerAd.setAdListener(new IBannerAdListener() {
            @Override
            public void onAdReady() {
                Log.e(TAG, "横幅出来了");

            }

            @Override
            public void onAdClose() {
                Log.e(TAG, "横幅关闭了");
            }

            @Override
            public void onAdShow() {
                Log.e(TAG, "横幅展示了 ");
            }

            @Override
            public void onAdFailed(String s) {
                Log.e(TAG, "横幅出错了1：" + s);
            }

            @Override
            public void onAdFailed(int i, String s) {
                Log.e(TAG, "横幅出错了2：" + s + " 错误码：" + i);
            }

            @Override
            public void onAdClick() {
                Log.e(TAG, "横幅点击了 ");
            }
        });


        // The ad view is put into the container before loadAd, so content that arrives later fills
        // a view already attached to the layout.
        View bannerAdView = mBannerAd.getAdView();
        if (bannerAdView != null) {
            RelativeLayout.LayoutParams bannerAdParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            bannerAdParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            mAdContainer.addView(bannerAdView, bannerAdParam);
        }
        mBannerAd.loadAd();
        // The overlay fills the whole content area with bottom gravity and is added above the
        // player rather than replacing it.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        );
        params.gravity = Gravity.BOTTOM;
        addContentView(bannerView, params);

    }

    //  ********************************激励视频广告**********************************************************************

    /********************************************************************/

    public void showVideoAd() {


        // A new RewardVideoAd is built on every call, and it is shown only from onAdSuccess once
        // loading is done.
        mRewardVideoAd = new RewardVideoAd(act, Reward_ID, new IRewardVideoAdListener() {   //oppo
            @Override
            public void onAdFailed(int i, String s) {
                Log.e(TAG, "激励失败了2i=" + i + "s=" + s);
            }

            @Override
            public void onLandingPageOpen() {
                Log.e(TAG, "onLandingPageOpen");
            }

            @Override
            public void onVideoPlayStart() {
                Log.e(TAG, "onVideoPlayStart");

            }

            @Override
            public void onLandingPageClose() {
                Log.e(TAG, "onLandingPageClose");
            }

            @Override
            public void onVideoPlayError(String s) {
                Log.e(TAG, "onVideoPlayError" + s);
            }

            @Override
            public void onReward(Object... args) {

                Log.e(TAG, "onReward" + args);

                Toast.makeText(act, "发放成功", Toast.LENGTH_SHORT).show();
                // Only index "1" sends the Addonelive message to the GameplayDirector object in
                // Unity; any other index just shows the Toast.
                if (Vindex.equals("1")) {


                    UnityPlayer.UnitySendMessage("GameplayDirector", "Addonelive", "");

                }

            }

            @Override
            public void onVideoPlayComplete() {
                Log.e(TAG, "onVideoPlayComplete");
            }

            @Override
            public void onAdSuccess() {
                Log.e(TAG, "激励成功了");
                // Showing is chained to a successful load, so a failed or timed-out load never
                // plays a video.
                mRewardVideoAd.showAd();
            }

            @Override
            public void onVideoPlayClose(long l) {
                Log.e(TAG, "onVideoPlayClose" + l);
            }


            @Override
            public void onAdFailed(String s) {
                Log.e(TAG, "激励失败了1" + s);
                // Only this failure overload tells the user; the int-and-string overload only
                // logs.
                Toast.makeText(act, "播放视频失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAdClick(long l) {
                Log.e(TAG, "激励点击了" + l);
            }
        });
        // Each load is allowed 3000 ms before the request times out.
        RewardVideoAdParams rewardVideoAdParams = new RewardVideoAdParams.Builder()
                .setFetchTimeout(3000)//一次广告请求的超时时间
                .build();
        mRewardVideoAd.loadAd(rewardVideoAdParams);

    }


    //  ********************************插屏广告**********************************************************************

    /********************************************************************/


    public void ShowCpJianGeAd() {//原生广告
        // The request time is taken on the calling thread before posting, while LastTime is
        // written on the UI thread by onAdSuccess, which is how a load can be recorded after the
        // request.
        CurrentTime = System.currentTimeMillis();//返回当前时间

        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // LastTime is 0 until the first native load succeeds, so the first request gives a
                // very large positive gap and goes straight to ShowChaPing.
                long currentSecond = CurrentTime / 1000;
                long lastSecond = LastTime / 1000;
                long result = currentSecond - lastSecond;

                // Whole seconds since the epoch are compared, so a gap of a minute or more counts
                // in full. A positive difference means the load came before the request.
                if (result > 0) {
                    if (result > 12) {

                        Log.e("zzz", "====1111====" + result);
                        ShowChaPing(); //插叉广告
                    } else {
                        Log.e("zzz", "====3333====" + result);
                    }

                } else {
                    // Equal seconds count as no gap at all.
                    if (currentSecond == lastSecond) {//秒数相同
                        //什么都不用干
                    } else {
                        // The load finished after the request was made, before this runs. For
                        // example, a load one second later gives 60 - 1 = 59, which is over 12, so
                        // the ad is shown.
                        result = 60 + currentSecond - lastSecond;

                        // The same 12-second threshold as the positive-gap branch. Keep the two in
                        // step.
                        if (result > 12) {

                            Log.e("zzz", "====2222====" + lastSecond);
                            Log.e("zzz", "====2222====" + currentSecond);
                            Log.e("zzz", "====2222====" + result);
                            ShowChaPing(); //插叉广告
                        } else {
                            Log.e("zzz", "====4444====" + result);
                        }
                    }
                }


            }

        });


    }


    // 返回时间戳所在分钟内的秒数
    public long GetTimes(long dayTime) {
        // tt stays 0 when formatting or parsing throws, so a failure looks the same as a timestamp
        // on second 0.
        long tt = 0;
        try {
            // The "ss" pattern keeps only the seconds-of-minute field, so the result is always
            // between 0 and 59 in the device's default time zone; a timestamp whose seconds field
            // reads 07 returns 7.
            SimpleDateFormat format = new SimpleDateFormat("ss", Locale.CHINA);
            Date date = new Date(dayTime);
            tt = Integer.parseInt(format.format(date));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tt;
    }


    //  ********************************悬浮广告**********************************************************************

    /********************************************************************/


    public void showFloatingAd() {
        // Runs on every floating tick, so ImageLoader is initialized again each time as well as in
        // onCreate.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));//原生

        // One floating ad object is made on the first call and reloaded on every later one.
        if (mNativeiconAd == null) {
            // The listener only stores the first entry of a non-empty list; an empty or failed
            // load leaves the last stored data unchanged.
            mNativeiconAd = new NativeAd(
                    this, // 上下文
                    Floating_ID,   //oppo
                    new INativeAdListener() {
                        @Override
                        public void onAdSuccess(List<INativeAdData> list) { // 原生广告加载成功

                            Log.e("zzz", "icon加载原生广告成功list===" + list);
                            if (list != null && list.size() > 0) {
                                Log.e("zzz", "icon加载原生广告成功");
                                mINativeAdDataSmall = list.get(0);
                            }

                        }

                        @Override
                        public void onAdFailed(NativeAdError e) { // 原生广告加载失败
                            Log.e("zzz", "加载原生广告失败,错误码：" + e.toString());

                        }

                        @Override
                        public void onAdError(NativeAdError e, INativeAdData iNativeAdData) {
                            Log.e("zzz", "调用原生广告统计方法出错,错误码：" + e.toString() + iNativeAdData.toString());
                        }
                    });
        }

        // The overlay built below uses whatever mINativeAdDataSmall holds when this line is
        // reached, since the field is set only in the listener above; on the first tick it is
        // still null and nothing is attached.
        mNativeiconAd.loadAd();  //悬浮

        Log.e(TAG, "showFloatingAd: ===is---");

        // The previous floating overlay is detached, so only one is ever attached.
        if (nativeViewSmall != null && nativeViewSmall.getParent() != null) {
            ((ViewGroup) nativeViewSmall.getParent()).removeView(nativeViewSmall);
        }
        // A new view is inflated on every tick, so the click and close listeners are always bound
        // to the newest overlay.
        nativeViewSmall = (RelativeLayout) LayoutInflater.from(this)
                .inflate(R.layout.activity_native_advance_text_img_60_60, null);


        // Images and click handling are set only for valid data. Valid or not, any non-null data
        // is still reported as shown and attached in the block below.
        if (mINativeAdDataSmall != null && mINativeAdDataSmall.isAdValid()) {
            nativeViewSmall.findViewById(R.id.native_ad_container_small).setVisibility(View.VISIBLE);

            // 内容区图片
            if (mINativeAdDataSmall.getImgFiles() != null && mINativeAdDataSmall.getImgFiles().size() > 0) { // 多图加载第一张图片
                showImage(mINativeAdDataSmall.getImgFiles().get(0).getUrl(), nativeViewSmall.findViewById(R.id.img_iv_small));
            }
            // logo图片
            if (mINativeAdDataSmall.getLogoFile() != null) {
                showImage(mINativeAdDataSmall.getLogoFile().getUrl(), nativeViewSmall.findViewById(R.id.logo_iv_small));
            }


            //广告区域点击处理
            nativeViewSmall.findViewById(R.id.native_ad_container_small).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mINativeAdDataSmall.onAdClick(view);
                }
            });

            nativeViewSmall.findViewById(R.id.close_iv_small).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    destroyFloatingAd();
                }
            });

        }
        Log.e("zzz", "--------" + mINativeAdDataSmall);
        /**
         * 当原生广告样式被点击或显示状态变化的时候调用统计接口
         */
        if (mINativeAdDataSmall != null) {
            // The show is reported to the SDK on the container before the overlay is added, and
            // this repeats on each tick while the same data is held.
            mINativeAdDataSmall.onAdShow(nativeViewSmall.findViewById(R.id.native_ad_container_small));
            //任意widget都支持原生广告统计

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
            );
            params.gravity = Gravity.NO_GRAVITY;
            addContentView(nativeViewSmall, params);
        }
    }


    /**
     * Can be called from a click listener or from another thread; the work is always posted to the
     * UI thread.
     */
    public void destroyFloatingAd() {

        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Removing the children leaves an empty overlay attached until the next timer tick
                // replaces it.
                nativeViewSmall.findViewById(R.id.native_ad_container_small).setVisibility(View.GONE);
                // nativeViewSmall is set before any close listener exists, so it is never null
                // when this runs.
                nativeViewSmall.removeAllViews();
            }
        });
    }

    //  ********************************原生广告**********************************************************************

    /********************************************************************/


    /**
     * 第一步加载原生广告
     */

    public void loadYuanSheng() {

        // mNativeAd is created in onCreate before the first call, and its results come back
        // through this activity's onAdSuccess and onAdFailed.
        if (mNativeAd != null) {
            mNativeAd.loadAd();
        }
    }

    /**
     * 显示原生广告
     */
    public void showNativeAd() {   //插叉大图

        Log.e(TAG, "showNativeAd: ");
        // A load starts only when the last one did not succeed; the view below still uses the data
        // already held, so a load started here helps only a later call.
        if (!isJiaZai) {
            loadYuanSheng();
        }

        // Each call inflates and attaches a new overlay, and the field afterwards points only at
        // the newest one, which is the one that onResume and the close handler act on.
        nativeView = (RelativeLayout) LayoutInflater.from(this)
                .inflate(R.layout.activity_native_advance_text_img_640_320, null);
        // 判断是否成功拿到了原生广告数据
        if (mINativeAdData != null && mINativeAdData.isAdValid()) {

            nativeView.findViewById(R.id.native_ad_container).setVisibility(View.VISIBLE);

            // 内容区图片
            if (mINativeAdData.getImgFiles() != null && mINativeAdData.getImgFiles().size() > 0) { // 多图加载第一张图片
                showImage(mINativeAdData.getImgFiles().get(0).getUrl(), nativeView.findViewById(R.id.img_iv));
            }
            // logo图片
            if (mINativeAdData.getLogoFile() != null) {
                showImage(mINativeAdData.getLogoFile().getUrl(), nativeView.findViewById(R.id.logo_iv));
            }

            // 标题
            ((TextView) nativeView.findViewById(R.id.title_tv)).setText(mINativeAdData.getTitle() != null ? mINativeAdData.getTitle() : "");
            // 描述
            ((TextView) nativeView.findViewById(R.id.desc_tv)).setText(mINativeAdData.getDesc() != null ? mINativeAdData.getDesc() : "");
            // 下载按钮
            Button xiazaiBn = nativeView.findViewById(R.id.xiazai_bn);
            xiazaiBn.setText(mINativeAdData.getClickBnText() != null ? mINativeAdData.getClickBnText() : "");
            // The button reports a click but starts no new load, unlike the container click and
            // the close button below.
            xiazaiBn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e(TAG, "onClick: " + view);
                    mINativeAdData.onAdClick(view);
                }
            });
            // Closing hides the container and loads new data. isJiaZai is not reset here, so it
            // changes only when that load reports back.
            nativeView.findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e(TAG, "onClick: close_iv" + view);
                    nativeView.findViewById(R.id.native_ad_container).setVisibility(View.GONE);
                    loadYuanSheng();
                }
            });

            //广告区域点击处理
            nativeView.findViewById(R.id.native_ad_container).setOnClickListener(new View.OnClickListener() {
                // A click on the ad area is reported to the SDK and immediately followed by a
                // fresh load for the next showing.
                @Override
                public void onClick(View view) {
                    Log.e(TAG, "onClick: native_ad_container" + view);
                    mINativeAdData.onAdClick(view);
                    loadYuanSheng();
                }
            });

            // The show is reported before addContentView, on the same container that the click
            // handlers report against.
            mINativeAdData.onAdShow(nativeView.findViewById(R.id.native_ad_container));
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
            );
            params.gravity = Gravity.TOP;


            // Top gravity with full-size params places this overlay above the player and above any
            // banner or floating overlay added earlier.
            addContentView(nativeView, params);


        }

    }


    /**
     * 加载网络图片
     *
     * @param url
     */
    private void showImage(String url, ImageView imageView) {
        // Loads asynchronously into the view, using the configuration given to ImageLoader in
        // onCreate.
        ImageLoader.getInstance().displayImage(url, imageView);
    }

    /**
     * 请求广告成功
     */
    @Override
    public void onAdSuccess(List<INativeAdData> list) {
        // An empty or null list leaves the previous data, LastTime and flag as they were.
        if (list != null && list.size() > 0) {
            Log.e(TAG, "加载原生广告成功");
            mINativeAdData = list.get(0);
            // Written when the load completes on the UI side, and read by ShowCpJianGeAd to
            // measure the gap between a load and a request.
            LastTime = System.currentTimeMillis();
            isJiaZai = true;
        }

    }

    /**
     * 请求广告失败
     */
    @Override
    public void onAdFailed(NativeAdError e) {

        // Clearing both the data and the flag makes the next showNativeAd start a new load and
        // attach nothing.
        Log.e(TAG, "加载原生广告失败,错误码：" + e.toString());
        mINativeAdData = null;
        isJiaZai = false;

    }

    @Override
    public void onAdError(NativeAdError e, INativeAdData iNativeAdData) {

        // Errors raised by the show or click reporting calls are only logged; the held data and
        // flag stay as they are.
        Log.e(TAG, "调用原生广告统计方法出错,错误码：" + e.toString() + iNativeAdData.toString());

    }

    /**
     * Every call replaces the picture NativeAd, destroying the earlier one first, so at most one
     * instance is live at any time.
     */
    public void loadYuanShengPicAd() {
        if (mNativeAd1 != null) {
            mNativeAd1.destroyAd();
            //释放原生对象
        }
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));//原生
        // This ad uses its own inline listener, so its results never touch mINativeAdData,
        // LastTime or isJiaZai.
        mNativeAd1 = new NativeAd(
                this, // 上下文
                "YOUR_PIC_NATIVE_POS_ID",
                new INativeAdListener() {
                    @Override
                    public void onAdSuccess(List<INativeAdData> list) { // 原生广告加载成功
                        Log.e(TAG, "加载原生chatu广告成功");
                        if (list != null && list.size() > 0) {
                            mINativeAdData1 = list.get(0);
                            isJiaZai1 = true;
                        }
                    }

                    @Override
                    public void onAdFailed(NativeAdError e) { // 原生广告加载失败
                        Log.e(TAG, "加载原生chatu广告失败,错误码：" + e.toString());
                        mINativeAdData1 = null;
                        isJiaZai1 = false;
                    }

                    @Override
                    public void onAdError(NativeAdError e, INativeAdData iNativeAdData) {
                    }
                });
        mNativeAd1.loadAd();
    }

    public void ShowPicAd() {//原生表格

        // The previous picture overlay keeps its place in the content view; only its children are
        // removed before a new one is inflated.
        if (nativeView1 != null) {
            nativeView1.removeAllViews();
        }
        // A load starts only while the flag is false; the overlay below is built from data already
        // held.
        if (!isJiaZai1) {
            loadYuanShengPicAd();
        }

        // No title, description or button text is filled here, only the image, the logo and the
        // two listeners.
        nativeView1 = (RelativeLayout) LayoutInflater.from(this)
                .inflate(R.layout.activity_native_advance_text_img_480x240, null);
        // 判断是否成功拿到了原生广告数据
        if (mINativeAdData1 != null && mINativeAdData1.isAdValid()) {

            nativeView1.findViewById(R.id.native_ad_container).setVisibility(View.VISIBLE);

            // 内容区图片
            if (mINativeAdData1.getImgFiles() != null && mINativeAdData1.getImgFiles().size() > 0) { // 多图加载第一张图片
                showImage(mINativeAdData1.getImgFiles().get(0).getUrl(), nativeView1.findViewById(R.id.img_iv));
            }
            // logo图片
            if (mINativeAdData1.getLogoFile() != null) {
                showImage(mINativeAdData1.getLogoFile().getUrl(), nativeView1.findViewById(R.id.logo_iv));
            }

            // The handler refers to the field, so it acts on the overlay that nativeView1 points
            // to at the time of the click.
            nativeView1.findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e(TAG, "onClick: close_iv" + view);
                    nativeView1.findViewById(R.id.native_ad_container).setVisibility(View.GONE);
                    // The closed ad is used up, so it no longer counts as loaded and a new one is
                    // fetched.
                    isJiaZai1 = false;
                    loadYuanShengPicAd();

                }
            });

            //广告区域点击处理
            nativeView1.findViewById(R.id.native_ad_container).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e(TAG, "onClick: native_ad_container" + view);
                    mINativeAdData1.onAdClick(view);
                    // As with closing, a click resets the flag and replaces the ad object, so the
                    // next ShowPicAd shows whatever that new load returns.
                    isJiaZai1 = false;
                    loadYuanShengPicAd();

                }
            });

            // Reported as shown before the overlay is attached, matching the order used in
            // showNativeAd.
            mINativeAdData1.onAdShow(nativeView1.findViewById(R.id.native_ad_container));
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
            );
            params.gravity = Gravity.TOP;


            // Added with top gravity above the player; it stays attached until the activity ends,
            // even after its children are cleared.
            addContentView(nativeView1, params);
        }
    }

}
