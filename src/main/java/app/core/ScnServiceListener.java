package app.core;

import com.solrotro.android.bean.DummyOutput;

/**
 * Sends the device scan's results (ScnInput, built by ScanController): RequestType.SCN, answered
 * with DummyOutput.
 */
public final class ScnServiceListener extends ListItemFactory {
    public ScnServiceListener() {
        super(RequestType.SCN, DummyOutput.class.getName());
    }
}
