// Stand-in for Qiniu's UpProgressHandler (com.qiniu.android.storage): upload progress, 0..1.
package com.qiniu.android.storage;

public interface UpProgressHandler {
    void progress(String key, double percent);
}
