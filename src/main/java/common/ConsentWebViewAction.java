package common;

import android.app.Activity;

/**
 * Told how the account aggregation's consent web page ended: the user went back to the consent
 * (the page that opened it reopens the consent edit page), or finished it from the back button.
 */
public interface ConsentWebViewAction {
    void onBackToConsent();

    void onFinishFromBack(Activity consentActivity);
}
