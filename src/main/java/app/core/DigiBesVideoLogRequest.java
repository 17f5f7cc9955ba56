package app.core;

import com.solrotro.android.bean.DummyOutput;

/**
 * Logs that the DigiBES entry page's video was opened (an empty input); the answer is not read.
 */
public final class DigiBesVideoLogRequest extends ListItemFactory {
    public DigiBesVideoLogRequest() {
        super(RequestType.BASE_URL + "digibesvideolog.json", DummyOutput.class.getName());
    }
}
