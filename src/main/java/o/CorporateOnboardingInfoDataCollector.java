package o;

import app.core.RequestType;

/**
 * The corporate onboarding application's web address: the bank's web integration for the firm's
 * onboarding, where the onboarding pages' services (CorporateOnboardingVideoService) stand.
 */
public final class CorporateOnboardingInfoDataCollector {
    public final String url = RequestType.BASE_URL + "corporateonboarding/ccwebintegration/";
}
