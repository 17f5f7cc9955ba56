package app.core;

import com.solrotro.pfm.output.payments.hgs.OgsOperationsCommonMobileOutput;

/**
 * Service used by the transaction ok pages (TransactionRegistry):
 * RequestType.OGS_OPERATIONS_COMMON2, answered with OgsOperationsCommonMobileOutput.
 */
public final class OgsOperationsCommonMobileBinding2 extends ListItemFactory {
    public OgsOperationsCommonMobileBinding2() {
        super(RequestType.OGS_OPERATIONS_COMMON2, OgsOperationsCommonMobileOutput.class.getName());
    }
}
