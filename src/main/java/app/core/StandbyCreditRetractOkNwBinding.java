package app.core;

import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditRetractOkNwMobileOutput;

/**
 * Completes the retraction of a standby credit, answered with StandbyCreditRetractOkNwMobileOutput.
 */
public final class StandbyCreditRetractOkNwBinding extends ListItemFactory {
    public StandbyCreditRetractOkNwBinding() {
        super(RequestType.BASE_URL + "standbycreditretractoknw.json", StandbyCreditRetractOkNwMobileOutput.class.getName());
    }
}
