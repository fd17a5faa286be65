package com.heytap.msp.mobad.api.params;

/** Stand-in for the ad SDK's load error: a code and a message. */
public class NativeAdError {
    /** A load with an empty position id fails with this code, in every kind of ad. */
    public static final int CODE_NO_POS_ID = 10001;
    public static final String MSG_NO_POS_ID = "empty position id";

    public final int code;
    public final String msg;

    public NativeAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "NativeAdError{code=" + code + ", msg=" + msg + "}";
    }
}
