// Stand-in for Qiniu's Configuration (com.qiniu.android.storage): the upload settings, built with
// Configuration.Builder.
package com.qiniu.android.storage;

import com.qiniu.android.common.Zone;

/**
 * Upload settings, built with Configuration.Builder; the zone is only stored, and uploads in this
 * stub go to the app's own server and ignore it, unlike Qiniu's SDK, which sends them to that
 * region's upload hosts.
 */
public final class Configuration {

    public final int connectTimeout;
    public final int responseTimeout;
    public final boolean useHttps;
    public final boolean useConcurrentResumeUpload;
    public final int concurrentTaskCount;
    public final Zone zone;

    private Configuration(Builder builder) {
        connectTimeout = builder.connectTimeout;
        responseTimeout = builder.responseTimeout;
        useHttps = builder.useHttps;
        useConcurrentResumeUpload = builder.useConcurrentResumeUpload;
        concurrentTaskCount = builder.concurrentTaskCount;
        zone = builder.zone;
    }

    public static class Builder {
        private int connectTimeout = 10;
        private int responseTimeout = 60;
        private boolean useHttps = true;
        private boolean useConcurrentResumeUpload;
        private int concurrentTaskCount = 3;
        private Zone zone;

        public Builder connectTimeout(int timeout) { connectTimeout = timeout; return this; }

        public Builder responseTimeout(int timeout) { responseTimeout = timeout; return this; }

        public Builder useHttps(boolean useHttps) { this.useHttps = useHttps; return this; }

        public Builder useConcurrentResumeUpload(boolean use) { useConcurrentResumeUpload = use; return this; }

        public Builder concurrentTaskCount(int count) { concurrentTaskCount = count; return this; }

        public Builder zone(Zone zone) { this.zone = zone; return this; }

        public Configuration build() { return new Configuration(this); }
    }
}
