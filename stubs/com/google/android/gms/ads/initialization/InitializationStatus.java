// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads): the adapters' states after
// initialization (none here).
package com.google.android.gms.ads.initialization;

import java.util.Collections;
import java.util.Map;

public class InitializationStatus {

    public Map<String, Object> getAdapterStatusMap() {
        return Collections.emptyMap();
    }
}
