/*
 * Callback contract that receives the error code when an interstitial fails.
 */
package app.core;

import com.google.ads.AdRequest;

@Deprecated
public interface InterstitialFailureListener {
    void onInterstitialFailed(AdRequest.ErrorCode errorCode);
}
