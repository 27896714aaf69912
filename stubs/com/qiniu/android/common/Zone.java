// Stand-in for Qiniu's Zone (com.qiniu.android.common): an upload region.
package com.qiniu.android.common;

public abstract class Zone {
}
