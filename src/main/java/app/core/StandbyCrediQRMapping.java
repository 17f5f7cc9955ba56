package app.core;

import com.solrotro.pfm.output.creditapplicationnw.StandbyCrediQRNwMobileOutput;

/**
 * Service request of the standby credi qr nw step, answered with StandbyCrediQRNwMobileOutput.
 */
public final class StandbyCrediQRMapping extends ListItemFactory {
    public StandbyCrediQRMapping() {
        super(RequestType.BASE_URL + "standbycrediqrnw.json", StandbyCrediQRNwMobileOutput.class.getName());
    }
}
