package app.core;

import com.solrotro.pfm.output.payments.hgs.OgsOperationsCommonMobileOutput;

/**
 * Service used by the transaction ok pages (TransactionRegistry), OGS operations: RequestType.OGS_OK, answered with OgsOperationsCommonMobileOutput.
 */
public final class OgsOkRoute extends ListItemFactory {
    public OgsOkRoute() {
        super(RequestType.OGS_OK, OgsOperationsCommonMobileOutput.class.getName());
    }
}
