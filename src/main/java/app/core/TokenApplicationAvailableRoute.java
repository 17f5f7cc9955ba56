/*
 * Binds the token-application-available request type to its output class name through
 * ListItemFactory.
 */
package app.core;

import com.solrotro.pfm.output.TokenApplicationAvailableOutput;

public final class TokenApplicationAvailableRoute extends ListItemFactory {
    public TokenApplicationAvailableRoute() {
        super(RequestType.TOKEN_APPLICATION_AVAILABLE, TokenApplicationAvailableOutput.class.getName());
    }
}
