package app.core;

import com.solrotro.pfm.output.PreLoginCheckOutput;

/**
 * Checks before the login page opens: RequestType.PRELOGIN_CHECK, answered with PreLoginCheckOutput.
 */
public final class PreloginCheckService extends ListItemFactory {
    public PreloginCheckService() {
        super(RequestType.PRELOGIN_CHECK, PreLoginCheckOutput.class.getName());
    }
}
