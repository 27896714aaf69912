// Stand-in for VasDolly's ChannelReaderUtil (com.tencent.vasdolly.helper): reads the channel written into a
// packaged APK's signature block; this build writes none, so there is no channel (null).
package com.tencent.vasdolly.helper;

import android.content.Context;

public final class ChannelReaderUtil {

    private ChannelReaderUtil() { }

    public static String getChannel(Context context) {
        return null;
    }
}
