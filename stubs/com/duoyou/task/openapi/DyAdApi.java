// Stand-in for the Duoyou task SDK (com.duoyou.task.openapi): its task list comes from the vendor's
// service, which this build doesn't have; the settings are kept and jumpAdList() opens nothing.
package com.duoyou.task.openapi;

import android.content.Context;

public final class DyAdApi {

    private static final DyAdApi INSTANCE = new DyAdApi();

    private int mTitleBarColor;
    private String mTitle;

    private DyAdApi() { }

    public static DyAdApi getDyAdApi() {
        return INSTANCE;
    }

    public void setTitleBarColor(int color) {
        mTitleBarColor = color;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void jumpAdList(Context context, String userId, int advertType) {
    }
}
