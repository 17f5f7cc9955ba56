package app.core;

import com.solrotro.pfm.output.videogaranti.VideoGarantiMobileOutput;

/**
 * The service request that answers with VideoGarantiMobileOutput (PublicVideoGaranti): the video
 * call's number and server for the public, digital activation and SIM change openings of
 * VideoGarantiConfirmActivity.
 */
public final class PublicVideoGarantiService extends ListItemFactory {
    public PublicVideoGarantiService() {
        super(RequestType.BASE_URL + "publicvideogaranti.json", VideoGarantiMobileOutput.class.getName());
    }
}
