/*
 * Contract for an adapter that loads a banner ad: requestBannerAd starts a request with server and
 * extra parameters, and getBannerView returns the view to show.
 */
package app.core;

import android.view.View;

import com.google.ads.mediation.MediationServerParameters;

@Deprecated
public interface BannerMediationAdapter<ADDITIONAL_PARAMETERS extends AdditionalParameters, SERVER_PARAMETERS extends MediationServerParameters>
        extends MediationClassProvider<ADDITIONAL_PARAMETERS, SERVER_PARAMETERS> {

    void requestBannerAd(MediationRequest request, MediationServerParameters serverParameters, AdditionalParameters additionalParameters);

    View getBannerView();

}
