package app.core;

import com.solrotro.pfm.output.videogaranti.VideoGarantiMobileOutput;

/**
 * The service request that answers with VideoGarantiMobileOutput (VideoGaranti): the video call's
 * number and server for a customer in session (VideoGarantiConfirmActivity's start button).
 */
public final class VideoGarantiService extends ListItemFactory {
    public VideoGarantiService() {
        super(RequestType.BASE_URL + "videogaranti.json", VideoGarantiMobileOutput.class.getName());
    }
}
