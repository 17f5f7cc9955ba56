package app.core;

import com.solrotro.pfm.output.ExternalLoginOutput;

/**
 * Login after the login form: RequestType.EXTERNAL_LOGIN, answered with ExternalLoginOutput.
 */
public final class ExternalLoginService extends ListItemFactory {
    public ExternalLoginService() {
        super(RequestType.EXTERNAL_LOGIN, ExternalLoginOutput.class.getName());
    }
}
