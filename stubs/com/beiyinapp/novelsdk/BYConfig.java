// Stand-in for the Beiyin novel SDK (com.beiyinapp.novelsdk): its reader shows the vendor's books, which
// this build doesn't have; openReader() opens nothing.
package com.beiyinapp.novelsdk;

public final class BYConfig {

    private BYConfig() { }

    public static void openReader() {
    }
}
