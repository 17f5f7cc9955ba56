package app.core;

import com.solrotro.android.bean.DummyOutput;

/**
 * Starts a KMH application whose result is polled: RequestType.KMH_APPLICATION_START; the answer
 * is not read.
 */
public final class KmhApplicationStartBinding extends ListItemFactory {
    public KmhApplicationStartBinding() {
        super(RequestType.KMH_APPLICATION_START, DummyOutput.class.getName());
    }
}
