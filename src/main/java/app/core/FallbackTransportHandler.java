package app.core;

import com.solrotro.pfm.output.branchoperations.DirectToDigitalContentMobileOutput;

/**
 * The digital-channel page address for the answers given on the direct-to-digital-channels page, asked within a customer session.
 */
public final class FallbackTransportHandler extends ListItemFactory {
    public FallbackTransportHandler() {
        super(RequestType.BASE_URL + "directtodigitalcontent.json", DirectToDigitalContentMobileOutput.class.getName());
    }
}
