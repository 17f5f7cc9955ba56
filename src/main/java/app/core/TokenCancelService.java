package app.core;

import com.solrotro.pfm.output.GTTokenCancelOutput;

/**
 * Cancels the device token: RequestType.TOKEN_CANCEL, answered with GTTokenCancelOutput.
 */
public final class TokenCancelService extends ListItemFactory {
    public TokenCancelService() {
        super(RequestType.TOKEN_CANCEL, GTTokenCancelOutput.class.getName());
    }
}
