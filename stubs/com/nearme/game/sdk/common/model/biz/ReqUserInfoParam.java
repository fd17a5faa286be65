package com.nearme.game.sdk.common.model.biz;

/** Stand-in for the game-centre SDK's user-info request (see GameCenterSDK). */
public class ReqUserInfoParam {
    private final String token;
    private final String ssoid;

    public ReqUserInfoParam(String token, String ssoid) {
        this.token = token;
        this.ssoid = ssoid;
    }

    @Override
    public String toString() {
        return "ReqUserInfoParam{token=" + token + ", ssoid=" + ssoid + "}";
    }
}
