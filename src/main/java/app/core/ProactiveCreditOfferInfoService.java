package app.core;

import com.solrotro.pfm.output.proactivecredit.ProactiveCreditOfferInfoMobileOutput;

/**
 * The proactive credit offer (the proactive application page's service): proactivecreditofferinfo.json,
 * answered with ProactiveCreditOfferInfoMobileOutput (offered amount and maturity, the maturities,
 * the offer's campaign code).
 */
public final class ProactiveCreditOfferInfoService extends ListItemFactory {
    public ProactiveCreditOfferInfoService() {
        super(RequestType.BASE_URL + "proactivecreditofferinfo.json", ProactiveCreditOfferInfoMobileOutput.class.getName());
    }
}
