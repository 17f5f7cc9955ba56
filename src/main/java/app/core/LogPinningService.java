package app.core;

import com.solrotro.android.bean.DummyOutput;

/**
 * Reports a certificate pinning failure: RequestType.LOG_PINNING_ERROR; the answer is not read.
 */
public final class LogPinningService extends ListItemFactory {
    public LogPinningService() {
        super(RequestType.LOG_PINNING_ERROR, DummyOutput.class.getName());
    }
}
