/*
 * Gives Glide's disk cache a directory on the app's external cache storage, optionally inside a
 * named subfolder.
 */
package com.bumptech.glide.load.engine.cache;

import android.content.Context;

import java.io.File;

final class ExternalCacheDiskCacheFactory$1 implements DiskLruCacheFactory.CacheDirectoryGetter {
    final /* synthetic */ Context val$context;
    final /* synthetic */ String val$diskCacheName;

    ExternalCacheDiskCacheFactory$1(Context context, String diskCacheName) {
        this.val$context = context;
        this.val$diskCacheName = diskCacheName;
    }

    @Override
    public final File getCacheDirectory() {
        File externalCacheDir = this.val$context.getExternalCacheDir();
        // External storage can be unavailable, in which case the caller receives null.
        if (externalCacheDir == null) {
            return null;
        }
        String str = this.val$diskCacheName;
        // A null name uses the cache root itself; the name "images" gives a folder named images
        // inside it.
        return str != null ? new File(externalCacheDir, str) : externalCacheDir;
    }
}
