package app.core;

import com.solrotro.pfm.output.salarycustomer.InstitutionCodeDefinitionEntry2MobileOutput;

/**
 * Service of the salary institution-code definition's first step (InstitutionCodeDefinitionEntry2Input), opening its second page:
 * RequestType.BASE_URL + "institutioncodedefinitionentry2.json", answered with InstitutionCodeDefinitionEntry2MobileOutput.
 */
public final class InstitutionCodeDefinitionEntry2Service extends ListItemFactory {
    public InstitutionCodeDefinitionEntry2Service() {
        super(RequestType.BASE_URL + "institutioncodedefinitionentry2.json", InstitutionCodeDefinitionEntry2MobileOutput.class.getName());
    }
}
