package app.core;

import com.solrotro.pfm.output.videogaranti.VideoGarantiInfoMobileOutput;

/**
 * Whether the video call centre works now for a flow (VideoGarantiPublicCheckWorkingHourInput),
 * answered with VideoGarantiInfoMobileOutput.
 */
public final class VideoGarantiPublicCheckWorkingHourService extends ListItemFactory {
    public VideoGarantiPublicCheckWorkingHourService() {
        super(RequestType.BASE_URL + "videogarantipubliccheckworkinghour.json", VideoGarantiInfoMobileOutput.class.getName());
    }
}
