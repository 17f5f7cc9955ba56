/*
 * Contract for an adapter that requests an interstitial ad; the request method takes the base
 * parameter types, not the declared generic ones.
 */
package app.core;

import com.google.ads.mediation.MediationServerParameters;

@Deprecated
public interface InterstitialMediationAdapter<ADDITIONAL_PARAMETERS extends AdditionalParameters, SERVER_PARAMETERS extends MediationServerParameters>
        extends MediationClassProvider<ADDITIONAL_PARAMETERS, SERVER_PARAMETERS> {

    void requestInterstitialAd(MediationRequest request, MediationServerParameters serverParameters, AdditionalParameters additionalParameters);

}
