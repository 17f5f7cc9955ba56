package app.core;

import com.solrotro.android.bean.DummyOutput;

/**
 * Logs a failed social network connection (SocialNetworkLogInput: error code and message); the
 * answer is not read.
 */
public final class DummyOutputSpec extends ListItemFactory {
    public DummyOutputSpec() {
        super(RequestType.BASE_URL + "socialnetworklog.json", DummyOutput.class.getName());
    }
}
