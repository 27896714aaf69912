// Stand-in for the Start.io ads SDK (com.startapp.sdk): a medium-rectangle ad view; this build serves no
// ads, so it stays empty.
package com.startapp.sdk.ads.banner;

import android.app.Activity;
import android.widget.FrameLayout;

public class Mrec extends FrameLayout {

    public Mrec(Activity activity) {
        super(activity);
    }
}
