// Stand-in for the Xunmeng content-ad SDK (com.xunmeng.xmads): a delivered ad or content page (none are
// delivered here).
package com.xunmeng.xmads.adbean;

public interface XMAdHolder {
    String getAdMode();

    Object getAdObj();
}
