// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, 4.x API): the constants the code reads.
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {

    private TTAdConstant() { }

    public static final int INTERACTION_TYPE_BROWSER = 2;
    public static final int INTERACTION_TYPE_LANDING_PAGE = 3;
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;
}
