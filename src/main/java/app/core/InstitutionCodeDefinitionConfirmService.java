package app.core;

import com.solrotro.pfm.output.salarycustomer.SalaryDocumentMobileOutput;

/**
 * Service of the salary institution-code definition's confirm step (InstitutionCodeDefinitionEntry4Activity, an empty InstitutionCodeDefinitionEntry3Input):
 * RequestType.BASE_URL + "institutioncodedefinitionconfirm.json", answered with SalaryDocumentMobileOutput
 * (whether the documents are approved digitally).
 */
public final class InstitutionCodeDefinitionConfirmService extends ListItemFactory {
    public InstitutionCodeDefinitionConfirmService() {
        super(RequestType.BASE_URL + "institutioncodedefinitionconfirm.json", SalaryDocumentMobileOutput.class.getName());
    }
}
