package app.core;

import com.solrotro.pfm.output.salarycustomer.InstitutionCodeDefinitionEntry3MobileOutput;

/**
 * Service of the salary institution-code definition's second step (InstitutionCodeDefinitionEntry3Input:
 * the salary document send types, confirm type and e-mails): RequestType.BASE_URL +
 * "institutioncodedefinitionentry3.json", answered with InstitutionCodeDefinitionEntry3MobileOutput.
 */
public final class InstitutionCodeDefinitionEntry3Service extends ListItemFactory {
    public InstitutionCodeDefinitionEntry3Service() {
        super(RequestType.BASE_URL + "institutioncodedefinitionentry3.json", InstitutionCodeDefinitionEntry3MobileOutput.class.getName());
    }
}
