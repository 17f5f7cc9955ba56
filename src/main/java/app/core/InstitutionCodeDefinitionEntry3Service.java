package app.core;

import com.solrotro.pfm.output.salarycustomer.SalaryDocumentMobileOutput;

/**
 * Service of the salary institution-code definition's last entry step (InstitutionCodeDefinitionEntry3Input):
 * RequestType.BASE_URL + "institutioncodedefinitionentry3.json", answered with SalaryDocumentMobileOutput
 * (whether the documents are approved digitally).
 */
public final class InstitutionCodeDefinitionEntry3Service extends ListItemFactory {
    public InstitutionCodeDefinitionEntry3Service() {
        super(RequestType.BASE_URL + "institutioncodedefinitionentry3.json", SalaryDocumentMobileOutput.class.getName());
    }
}
