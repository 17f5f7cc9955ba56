package app.core;

import com.solrotro.android.bean.DummyOutput;

/**
 * The logout a page sends (with a LogoutMobileInput) when the user leaves the session; the page
 * goes to the public page whatever the answer is, so the answer is not read.
 */
public final class LogoutRequest extends ListItemFactory {
    public LogoutRequest() {
        super(RequestType.BASE_URL + "login/logout.json", DummyOutput.class.getName());
    }
}
