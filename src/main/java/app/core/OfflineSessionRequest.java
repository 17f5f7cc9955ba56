package app.core;

import com.solrotro.android.bean.DummyOutput;

/**
 * Ends the session of a user who is not logged in: RequestType.DESTROY_SESSION_OFFLINE; the answer is not read.
 */
public final class OfflineSessionRequest extends ListItemFactory {
    public OfflineSessionRequest() {
        super(RequestType.DESTROY_SESSION_OFFLINE, DummyOutput.class.getName());
    }
}
