package com.nearme.game.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.common.model.biz.ReportUserGameInfoParam;
import com.nearme.game.sdk.common.model.biz.ReqUserInfoParam;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * Stand-in for the OPPO game-centre SDK, a sign-in service that is not rebuilt here. It signs the
 * player in locally with a fresh token and ssoid, answers from that, and posts every answer to
 * the main thread as the real service would. The real-name check stays in force: it is refused
 * unless a test gives a verified age with {@link #setVerifiedAge(int)}.
 */
public class GameCenterSDK {
    public static final String TAG = "GameCenterSDK";
    public static final int CODE_NOT_LOGGED_IN = 1010;
    public static final int CODE_NOT_VERIFIED = 1013;

    private static GameCenterSDK instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String token;
    private String ssoid;
    private Integer verifiedAge;

    public static void init(String appSecret, Context context) {
        Log.i(TAG, "init " + context.getPackageName());
        instance = new GameCenterSDK();
    }

    public static GameCenterSDK getInstance() {
        return instance;
    }

    /** For tests only: the player has passed the real-name check at this age. */
    public void setVerifiedAge(int age) {
        verifiedAge = age;
    }

    public void doLogin(Activity activity, final ApiCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                token = UUID.randomUUID().toString();
                ssoid = String.valueOf(Math.abs(UUID.randomUUID().getLeastSignificantBits() % 1000000000L));
                Log.i(TAG, "doLogin: signed in as " + ssoid);
                callback.onSuccess("login success");
            }
        });
    }

    public void doGetTokenAndSsoid(ApiCallback callback) {
        answer(callback, "token", token, "ssoid", ssoid);
    }

    public void doGetUserInfo(ReqUserInfoParam param, ApiCallback callback) {
        Log.i(TAG, "doGetUserInfo " + param);
        answer(callback, "ssoid", ssoid, "userName", "player" + ssoid);
    }

    public void doReportUserGameInfoData(ReportUserGameInfoParam param, ApiCallback callback) {
        Log.i(TAG, "doReportUserGameInfoData " + param);
        answer(callback, "ssoid", ssoid);
    }

    public void doGetVerifiedInfo(final ApiCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (verifiedAge != null) {
                    callback.onSuccess(String.valueOf(verifiedAge));
                } else {
                    callback.onFailure("real-name verification not passed", CODE_NOT_VERIFIED);
                }
            }
        });
    }

    /** Stands for the exit dialog with the player confirming. */
    public void onExit(Activity activity, final GameExitCallback callback) {
        Log.i(TAG, "onExit: the player confirms");
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.exitGame();
            }
        });
    }

    public void jumpLeisureSubject() {
        Log.i(TAG, "jumpLeisureSubject: leisure page requested");
    }

    // Answers the signed-in player's values as JSON, or fails when nobody has signed in.
    private void answer(final ApiCallback callback, String... pairs) {
        final boolean signedIn = ssoid != null;
        final JSONObject json = new JSONObject();
        try {
            for (int i = 0; i < pairs.length; i += 2) {
                json.put(pairs[i], pairs[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!signedIn) {
                    callback.onFailure("not logged in", CODE_NOT_LOGGED_IN);
                } else {
                    callback.onSuccess(json.toString());
                }
            }
        });
    }
}
