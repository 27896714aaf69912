// Stand-in for Umeng one-key login (com.umeng.umverify): the result of a login-token request.
package com.umeng.umverify.listener;

public interface UMTokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
