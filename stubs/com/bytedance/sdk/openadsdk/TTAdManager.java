// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, 4.x API): makes the TTAdNative ad loaders.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
