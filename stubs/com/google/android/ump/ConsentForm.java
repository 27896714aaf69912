// Stand-in for Google's User Messaging Platform (com.google.android.ump): the consent form; no form is
// needed in this build.
package com.google.android.ump;

public interface ConsentForm {

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
