package app.core;

import com.solrotro.pfm.output.branchoperations.DirectToDigitalContentMobileOutput;

/**
 * The digital-channel page address for the answers given on the direct-to-digital-channels page, asked without a session (public page).
 */
public final class PrimaryTransportHandler extends ListItemFactory {
    public PrimaryTransportHandler() {
        super(RequestType.BASE_URL + "publicdirecttodigitalcontent.json", DirectToDigitalContentMobileOutput.class.getName());
    }
}
