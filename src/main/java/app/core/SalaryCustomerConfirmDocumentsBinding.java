package app.core;

import com.solrotro.pfm.output.documents.DocumentConfirmMobileOutput;

/**
 * Service of the retiring salary customer's documents page (SalaryCustomerDocumentConfirmInput,
 * route cs//salarycustomer/retiringsalarycustomer/confirmdocuments): RequestType.BASE_URL +
 * "salarycustomerconfirmdocuments.json", answered with DocumentConfirmMobileOutput.
 */
public final class SalaryCustomerConfirmDocumentsBinding extends ListItemFactory {
    public SalaryCustomerConfirmDocumentsBinding() {
        super(RequestType.BASE_URL + "salarycustomerconfirmdocuments.json", DocumentConfirmMobileOutput.class.getName());
    }
}
