/*
 * Binds RequestType.TOKEN_SERVICE to TokenServiceOutput's fully qualified name via
 * ListItemFactory.
 */
package app.core;

import com.solrotro.pfm.output.TokenServiceOutput;

public class TokenServiceRoute extends ListItemFactory {

    public TokenServiceRoute() {
        super(RequestType.TOKEN_SERVICE, TokenServiceOutput.class.getName());
    }
}
