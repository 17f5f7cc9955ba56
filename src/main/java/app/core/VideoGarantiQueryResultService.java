package app.core;

import com.solrotro.android.bean.DummyOutput;

/**
 * The service request that asks the video call's result after the call ended
 * (VideoGarantiQueryResultInput); the answer is not read.
 */
public final class VideoGarantiQueryResultService extends ListItemFactory {
    public VideoGarantiQueryResultService() {
        super(RequestType.BASE_URL + "videogarantiqueryresult.json", DummyOutput.class.getName());
    }
}
