package com.solrotro.pfm.services.selfservice;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.mobilebanking.selfservice.data.model.output.SelfServiceTelChangeLivenessMobileOutput;
import com.solrotro.pfm.input.biometricvalidation.LivenessMobileInput;
import com.solrotro.pfm.input.biometricvalidation.PassiveAuthenticationRequest;
import com.solrotro.pfm.output.biometricvalidation.NFCSessionMobileOutput;
import com.solrotro.pfm.output.digitalactivation.NFCAuthenticationMobileOutput;

import o.ServiceBody;
import o.ServiceCall;
import o.ServiceEndpoint;

/**
 * The self-service phone number and SIM change's NFC steps (the NFC information page, the NFC read
 * page): the chip read session, the face liveness check and the chip's data groups' verification.
 */
public interface SelfServiceTelChangeNfcService {

    @ServiceEndpoint(path = "selfservicerequestforvalidatesession.json")
    ServiceCall<NFCSessionMobileOutput> requestForValidateSession(@ServiceBody BaseGsonInput input);

    @ServiceEndpoint(path = "selfservicedofacelivenesscheck.json")
    ServiceCall<SelfServiceTelChangeLivenessMobileOutput> doFaceLivenessCheck(@ServiceBody LivenessMobileInput livenessMobileInput);

    @ServiceEndpoint(path = "selfserviceverifydatagroups.json")
    ServiceCall<NFCAuthenticationMobileOutput> verifyDataGroups(@ServiceBody PassiveAuthenticationRequest nfcScannedRawData);
}
