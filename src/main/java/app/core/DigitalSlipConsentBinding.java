package app.core;

import com.solrotro.mobilebanking.cards.dijitalslip.model.DigitalSlipMobileOutput;

/**
 * Service of the digital slip consent page (route cs//crds/dijitalslip/consent): RequestType.BASE_URL + "digitalslipconsent.json", answered with whether card slips go digitally and the slip types.
 */
public final class DigitalSlipConsentBinding extends ListItemFactory {
    public DigitalSlipConsentBinding() {
        super(RequestType.BASE_URL + "digitalslipconsent.json", DigitalSlipMobileOutput.class.getName());
    }
}
