// Stand-in for the Start.io ads SDK (com.startapp.sdk): a banner view; this build serves no ads, so it
// stays empty.
package com.startapp.sdk.ads.banner;

import android.app.Activity;
import android.widget.FrameLayout;

public class Banner extends FrameLayout {

    public Banner(Activity activity) {
        super(activity);
    }
}
