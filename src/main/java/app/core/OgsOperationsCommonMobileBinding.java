package app.core;

import com.solrotro.pfm.output.payments.hgs.OgsOperationsCommonMobileOutput;

/**
 * Service used by the transaction ok pages (TransactionRegistry):
 * RequestType.OGS_OPERATIONS_COMMON, answered with OgsOperationsCommonMobileOutput.
 */
public final class OgsOperationsCommonMobileBinding extends ListItemFactory {
    public OgsOperationsCommonMobileBinding() {
        super(RequestType.OGS_OPERATIONS_COMMON, OgsOperationsCommonMobileOutput.class.getName());
    }
}
