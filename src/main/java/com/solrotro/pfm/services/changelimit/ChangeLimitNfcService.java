package com.solrotro.pfm.services.changelimit;

import com.solrotro.mobilebanking.changelimit.data.model.input.ChangeLimitsNfcMobileInput;
import com.solrotro.mobilebanking.changelimit.data.model.output.ChangeLimitsLivenessMobileOutput;
import com.solrotro.mobilebanking.changelimit.data.model.output.ChangeLimitsNFCAuthenticationMobileOutput;
import com.solrotro.mobilebanking.changelimit.data.model.output.ChangeLimitsNFCDataMobileOutput;
import com.solrotro.pfm.input.biometricvalidation.LivenessMobileInput;
import com.solrotro.pfm.input.biometricvalidation.PassiveAuthenticationRequest;

import o.ServiceBody;
import o.ServiceCall;
import o.ServiceEndpoint;

/**
 * The change-limit NFC steps (the biometric information page, the NFC read page): the chip read
 * session for the new limit, the face liveness check and the chip's data groups' verification.
 */
public interface ChangeLimitNfcService {

    @ServiceEndpoint(path = "changelimitsrequestforvalidatesession.json")
    ServiceCall<ChangeLimitsNFCDataMobileOutput> requestForValidateSession(@ServiceBody ChangeLimitsNfcMobileInput input);

    @ServiceEndpoint(path = "changelimitsdofacelivenesscheck.json")
    ServiceCall<ChangeLimitsLivenessMobileOutput> doFaceLivenessCheck(@ServiceBody LivenessMobileInput livenessMobileInput);

    @ServiceEndpoint(path = "changelimitsverifydatagroups.json")
    ServiceCall<ChangeLimitsNFCAuthenticationMobileOutput> verifyDataGroups(@ServiceBody PassiveAuthenticationRequest nfcScannedRawData);
}
