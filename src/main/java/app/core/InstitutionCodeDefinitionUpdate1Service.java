package app.core;

import com.solrotro.pfm.output.salarycustomer.InstitutionCodeDefinitionMobileOutput;

/**
 * Service of a salary payment firm's institution code definition, for its update
 * (SalaryFirmDetailInput: the firm): RequestType.BASE_URL + "institutioncodedefinitionupdate1.json",
 * answered with InstitutionCodeDefinitionMobileOutput.
 */
public final class InstitutionCodeDefinitionUpdate1Service extends ListItemFactory {
    public InstitutionCodeDefinitionUpdate1Service() {
        super(RequestType.BASE_URL + "institutioncodedefinitionupdate1.json", InstitutionCodeDefinitionMobileOutput.class.getName());
    }
}
