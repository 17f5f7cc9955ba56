package app.core;

import com.solrotro.android.bean.DummyOutput;

/**
 * Ends the server session without input, when a page finds no customer info on creation; the
 * page then goes to the public page whatever the answer is.
 */
public final class SessionLogoutRequest extends ListItemFactory {
    public SessionLogoutRequest() {
        super(RequestType.BASE_URL + "login/sessionlogout.json", DummyOutput.class.getName());
    }
}
