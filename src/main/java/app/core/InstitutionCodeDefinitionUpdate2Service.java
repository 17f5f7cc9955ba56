package app.core;

import com.solrotro.pfm.output.salarycustomer.InstitutionCodeDefinitionEntry2MobileOutput;

/**
 * Service of the salary institution-code definition's first step when the institution is already defined (InstitutionCodeDefinitionEntry2Input), opening its update page:
 * RequestType.BASE_URL + "institutioncodedefinitionupdate2.json", answered with InstitutionCodeDefinitionEntry2MobileOutput.
 */
public final class InstitutionCodeDefinitionUpdate2Service extends ListItemFactory {
    public InstitutionCodeDefinitionUpdate2Service() {
        super(RequestType.BASE_URL + "institutioncodedefinitionupdate2.json", InstitutionCodeDefinitionEntry2MobileOutput.class.getName());
    }
}
