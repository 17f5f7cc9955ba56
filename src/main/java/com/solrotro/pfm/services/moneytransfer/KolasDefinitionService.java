package com.solrotro.pfm.services.moneytransfer;

import com.solrotro.mobilebanking.moneytransfer.model.KolasAddNewDefinitionInput;
import com.solrotro.mobilebanking.moneytransfer.model.KolasDeleteDefinitionInput;
import com.solrotro.mobilebanking.moneytransfer.model.KolasDefinitionSmsOtpVerificationInput;
import com.solrotro.mobilebanking.moneytransfer.model.KolasEmailOtpVerificationInput;
import com.solrotro.pfm.output.BaseTransactionOKMobileOutput;

import o.ServiceBody;
import o.ServiceCall;
import o.ServiceEndpoint;

/**
 * The easy addressing (KOLAS) definitions of the customer: a definition added or deleted at once,
 * and one added or changed after the SMS or e-mail code that signs it. Each answers the ok page's
 * output.
 */
public interface KolasDefinitionService {

    @ServiceEndpoint(path = "moneytransfers/kolas/kolasdefinitionadd.json")
    ServiceCall<BaseTransactionOKMobileOutput> callAddKolasDefinitionService(@ServiceBody KolasAddNewDefinitionInput input);

    @ServiceEndpoint(path = "moneytransfers/kolas/kolasdefinitiondelete.json")
    ServiceCall<BaseTransactionOKMobileOutput> callDeleteKolasDefinitionService(@ServiceBody KolasDeleteDefinitionInput input);

    @ServiceEndpoint(path = "moneytransfers/kolas/kolasdefinitionsmsotpverification.json")
    ServiceCall<BaseTransactionOKMobileOutput> callVerificationKolasOkService(@ServiceBody KolasDefinitionSmsOtpVerificationInput input);

    @ServiceEndpoint(path = "moneytransfers/kolas/kolasdefinitionemailotpverification.json")
    ServiceCall<BaseTransactionOKMobileOutput> callEmailVerificationKolasOkService(@ServiceBody KolasEmailOtpVerificationInput input);
}
