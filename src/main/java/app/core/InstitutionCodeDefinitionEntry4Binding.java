package app.core;

import com.solrotro.pfm.output.salarycustomer.InstitutionCodeDefinitionEntry4MobileOutput;

/**
 * Service of the salary institution-code definition's confirm page (InstitutionCodeDefinitionConfirmInput: the e-mail addresses the second step kept; route cs//salaryagreement/institutioncode/entry4): RequestType.BASE_URL + "institutioncodedefinitionentry4.json", answered with InstitutionCodeDefinitionEntry4MobileOutput.
 */
public final class InstitutionCodeDefinitionEntry4Binding extends ListItemFactory {
    public InstitutionCodeDefinitionEntry4Binding() {
        super(RequestType.BASE_URL + "institutioncodedefinitionentry4.json", InstitutionCodeDefinitionEntry4MobileOutput.class.getName());
    }
}
