package app.core;

import com.solrotro.android.bean.DummyOutput;

/**
 * The session check a page sends when the user chooses to stay after the timeout warning: it
 * keeps the server session alive; the answer is not read (SessionCheckListener only logs).
 */
public final class RequestHost extends ListItemFactory {
    public RequestHost() {
        super(RequestType.BASE_URL + "sessioncheck.json", DummyOutput.class.getName());
    }
}
