package app.core;

import com.solrotro.mobilebanking.financialhealth.model.EcologicalEntryOutput;

/**
 * The ecological footprint feature's entry service: its page address, whether the consent
 * (onboarding) dialog is to be shown and that dialog's texts (EcologicalEntryOutput).
 */
public final class EcologicalEntryService extends ListItemFactory {
    public EcologicalEntryService() {
        super(RequestType.BASE_URL + "ecologicalentry.json", EcologicalEntryOutput.class.getName());
    }
}
