package app.core;

import com.solrotro.pfm.output.creditapplicationnw.CreditAccountMainFirmInfoMobileOutput;

/**
 * The main firm's details for a standby credit application's firm page (the firm chosen by its customer
 * number): creditaccountmainfirminfo.json, answered with CreditAccountMainFirmInfoMobileOutput.
 */
public final class CreditAccountMainFirmInfoBinding extends ListItemFactory {
    public CreditAccountMainFirmInfoBinding() {
        super(RequestType.BASE_URL + "creditaccountmainfirminfo.json", CreditAccountMainFirmInfoMobileOutput.class.getName());
    }
}
