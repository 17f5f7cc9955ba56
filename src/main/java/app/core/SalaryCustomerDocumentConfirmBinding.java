package app.core;

import com.solrotro.pfm.output.salarycustomer.SalaryCustomerDocumentConfirmOutput;

/**
 * Service that confirms the salary customer's documents (empty input):
 * RequestType.BASE_URL + "salarycustomerdocumentconfirm.json", answered with
 * SalaryCustomerDocumentConfirmOutput.
 */
public final class SalaryCustomerDocumentConfirmBinding extends ListItemFactory {
    public SalaryCustomerDocumentConfirmBinding() {
        super(RequestType.BASE_URL + "salarycustomerdocumentconfirm.json", SalaryCustomerDocumentConfirmOutput.class.getName());
    }
}
