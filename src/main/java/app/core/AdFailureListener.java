/*
 * Callback contract that receives the error code when an ad request fails.
 */
package app.core;

import com.google.ads.AdRequest;

@Deprecated
public interface AdFailureListener {
    void onFailedToReceiveAd(AdRequest.ErrorCode errorCode);
}
