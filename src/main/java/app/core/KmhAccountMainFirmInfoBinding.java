package app.core;

import com.solrotro.mobilebanking.kmh.data.model.output.KmhAccountMainFirmInfoMobileOutput;

/**
 * The main firm's details for a KMH application's firm page (the firm chosen by its customer
 * number): kmhaccountmainfirminfo.json, answered with KmhAccountMainFirmInfoMobileOutput.
 */
public final class KmhAccountMainFirmInfoBinding extends ListItemFactory {
    public KmhAccountMainFirmInfoBinding() {
        super(RequestType.BASE_URL + "kmhaccountmainfirminfo.json", KmhAccountMainFirmInfoMobileOutput.class.getName());
    }
}
