// Stand-in for Qiniu's FixedZone (com.qiniu.android.common): a named upload region.
package com.qiniu.android.common;

public class FixedZone extends Zone {

    public static final FixedZone zone0 = new FixedZone("z0");

    private final String mName;

    public FixedZone(String name) {
        mName = name;
    }

    @Override
    public String toString() {
        return mName;
    }
}
