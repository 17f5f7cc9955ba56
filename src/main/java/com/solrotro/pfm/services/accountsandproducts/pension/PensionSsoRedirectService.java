package com.solrotro.pfm.services.accountsandproducts.pension;

import com.solrotro.pfm.input.accountsandproducts.pension.PensionSSOMobileInput;
import com.solrotro.pfm.output.accountsandproducts.pension.PensionSSOMobileOutput;

import o.ServiceBody;
import o.ServiceCall;
import o.ServiceEndpoint;

/**
 * The pension company's single sign-on (PensionContractDetailActivity's redirect buttons): the
 * function and source the company's page opens on, answered with the address to open.
 */
public interface PensionSsoRedirectService {

    @ServiceEndpoint(path = "accountsandproducts/pension/pensionssoredirect.json")
    ServiceCall<PensionSSOMobileOutput> callPensionSSORedirect(@ServiceBody PensionSSOMobileInput input);
}
