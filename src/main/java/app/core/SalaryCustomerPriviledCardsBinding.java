package app.core;

import com.solrotro.pfm.output.salarycustomer.SalaryCustomerOperationsOutput;

/**
 * Service of the salary customer's privileged cards page (route cs//salarycustomerpriviledcards): RequestType.BASE_URL + "salarycustomerpriviledcards.json", answered with SalaryCustomerOperationsOutput.
 */
public final class SalaryCustomerPriviledCardsBinding extends ListItemFactory {
    public SalaryCustomerPriviledCardsBinding() {
        super(RequestType.BASE_URL + "salarycustomerpriviledcards.json", SalaryCustomerOperationsOutput.class.getName());
    }
}
