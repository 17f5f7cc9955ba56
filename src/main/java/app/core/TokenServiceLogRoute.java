/*
 * Binds RequestType.TOKEN_SERVICE_LOG to the fully qualified name of TokenServiceLogOutput via
 * ListItemFactory.
 */
package app.core;

import com.solrotro.pfm.output.TokenServiceLogOutput;

public final class TokenServiceLogRoute extends ListItemFactory {

    public TokenServiceLogRoute() {
        super(RequestType.TOKEN_SERVICE_LOG, TokenServiceLogOutput.class.getName());
    }
}
