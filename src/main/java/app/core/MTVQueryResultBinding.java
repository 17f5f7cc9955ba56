package app.core;

import com.solrotro.pfm.output.payments.mtv.MTVQueryResultMobileOutput;

/**
 * Service used by ServicePermissionRegistry: RequestType.MTVQUERY_RESULT, answered with
 * MTVQueryResultMobileOutput.
 */
public final class MTVQueryResultBinding extends ListItemFactory {
    public MTVQueryResultBinding() {
        super(RequestType.MTVQUERY_RESULT, MTVQueryResultMobileOutput.class.getName());
    }
}
