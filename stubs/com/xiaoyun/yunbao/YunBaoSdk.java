// Stand-in for the Yunbao SDK (com.xiaoyun.yunbao): its floating button leads to the vendor's service,
// which this build doesn't have; setup calls succeed quietly and no button is shown.
package com.xiaoyun.yunbao;

import android.app.Activity;

public final class YunBaoSdk {

    private static final YunBaoSdk INSTANCE = new YunBaoSdk();

    private YunBaoSdk() { }

    public static YunBaoSdk getInstance() {
        return INSTANCE;
    }

    public void initActivity(Activity activity) {
    }

    public void initSetting(Activity activity, String userId) {
    }

    public void showSuspendButton(Activity activity, int x, int y) {
    }

    public void dismissSuspendButton() {
    }
}
