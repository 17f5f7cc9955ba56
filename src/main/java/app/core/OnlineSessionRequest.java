package app.core;

import com.solrotro.android.bean.DummyOutput;

/**
 * Ends the logged-in session on the server: RequestType.DESTROY_SESSION; the answer is not read.
 */
public final class OnlineSessionRequest extends ListItemFactory {
    public OnlineSessionRequest() {
        super(RequestType.DESTROY_SESSION, DummyOutput.class.getName());
    }
}
