// Stand-in for Umeng one-key login (com.umeng.umverify): the result of prefetching the login page.
package com.umeng.umverify.listener;

public interface UMPreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String ret);
}
