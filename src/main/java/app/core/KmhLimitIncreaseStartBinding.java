package app.core;

import com.solrotro.android.bean.DummyOutput;

/**
 * Starts a KMH limit increase whose result is polled: RequestType.KMH_LIMIT_INCREASE_START; the
 * answer is not read.
 */
public final class KmhLimitIncreaseStartBinding extends ListItemFactory {
    public KmhLimitIncreaseStartBinding() {
        super(RequestType.KMH_LIMIT_INCREASE_START, DummyOutput.class.getName());
    }
}
