package app.core;

import com.solrotro.android.bean.DummyOutput;

/**
 * Starts a KMH utilization whose result is polled: RequestType.KMH_UTILIZATION_START; the answer
 * is not read.
 */
public final class KmhUtilizationStartBinding extends ListItemFactory {
    public KmhUtilizationStartBinding() {
        super(RequestType.KMH_UTILIZATION_START, DummyOutput.class.getName());
    }
}
