package app.core;

import com.solrotro.pfm.output.TokenForgotPinOutput;

/**
 * Forgotten token PIN: RequestType.TOKEN_FORGOT_PIN, answered with TokenForgotPinOutput.
 */
public final class TokenForgotPinService extends ListItemFactory {
    public TokenForgotPinService() {
        super(RequestType.TOKEN_FORGOT_PIN, TokenForgotPinOutput.class.getName());
    }
}
