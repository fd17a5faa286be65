package com.nearme.game.sdk.callback;

/** Stand-in for the game-centre SDK's exit callback (see GameCenterSDK). */
public interface GameExitCallback {
    void exitGame();
}
