// Stand-in for the Aibianxian task SDK (com.aiyingli.ibxmodule): its task pages come from the vendor's
// service, which this build doesn't have; init() succeeds quietly and start() opens nothing.
package com.aiyingli.ibxmodule;

import android.app.Activity;
import android.app.Application;

public final class IBXSdk {

    private static final IBXSdk INSTANCE = new IBXSdk();

    private IBXSdk() { }

    public static IBXSdk getInstance() {
        return INSTANCE;
    }

    public IBXSdk init(Application application, String appId, String appSecret, String userId) {
        return this;
    }

    public void start(Activity activity) {
    }
}
