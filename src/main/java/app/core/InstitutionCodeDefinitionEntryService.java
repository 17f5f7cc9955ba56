package app.core;

import com.solrotro.pfm.output.salarycustomer.InstitutionCodeDefinitionMobileOutput;

/**
 * Service of the salary institution-code definition's first page (its accounts, account display and balance day choices; reloaded when the page is refreshed):
 * RequestType.BASE_URL + "institutioncodedefinitionentry.json", answered with InstitutionCodeDefinitionMobileOutput.
 */
public final class InstitutionCodeDefinitionEntryService extends ListItemFactory {
    public InstitutionCodeDefinitionEntryService() {
        super(RequestType.BASE_URL + "institutioncodedefinitionentry.json", InstitutionCodeDefinitionMobileOutput.class.getName());
    }
}
