// Stand-in for Qiniu's UploadManager (com.qiniu.android.storage): Qiniu cloud storage can't be reached
// from this build, so put() uploads nothing and reports, on the main thread, a failed ResponseInfo
// saying so.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import java.io.File;

public final class UploadManager {

    /** Status used by the real SDK for a request that never reached the network. */
    private static final int NETWORK_ERROR = -1;

    private final Configuration mConfiguration;

    public UploadManager(Configuration configuration) {
        mConfiguration = configuration;
    }

    public void put(File file, String key, String token, UpCompletionHandler completionHandler, UploadOptions options) {
        ResponseInfo info = new ResponseInfo(NETWORK_ERROR, "Qiniu cloud storage is not available in this build");
        new Handler(Looper.getMainLooper()).post(() -> completionHandler.complete(key, info, null));
    }
}
