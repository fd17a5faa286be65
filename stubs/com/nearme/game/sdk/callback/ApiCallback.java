package com.nearme.game.sdk.callback;

/** Stand-in for the game-centre SDK's answer callback (see GameCenterSDK). */
public interface ApiCallback {
    void onSuccess(String resultMsg);

    void onFailure(String resultMsg, int resultCode);
}
