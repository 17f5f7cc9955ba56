package app.core;

import com.solrotro.pfm.output.videogaranti.VideoGarantiInfoMobileOutput;

/**
 * The service request that answers with VideoGarantiInfoMobileOutput (VideoGarantiInfo).
 */
public final class VideoGarantiInfoService extends ListItemFactory {
    public VideoGarantiInfoService() {
        super(RequestType.BASE_URL + "videogarantiinfo.json", VideoGarantiInfoMobileOutput.class.getName());
    }
}
