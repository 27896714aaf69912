// Stand-in for the Xunmeng content-ad SDK (com.xunmeng.xmads): the callback of a content request.
package com.xunmeng.xmads.callback;

import com.xunmeng.xmads.adbean.XMAdHolder;

public final class AdModel {

    private AdModel() { }

    public interface AdCallback {
        void callResult(int code, String type, XMAdHolder adHolder);
    }
}
