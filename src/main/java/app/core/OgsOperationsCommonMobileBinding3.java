package app.core;

import com.solrotro.pfm.output.payments.hgs.OgsOperationsCommonMobileOutput;

/**
 * Service used by the transaction ok pages (TransactionRegistry):
 * RequestType.OGS_OPERATIONS_COMMON3, answered with OgsOperationsCommonMobileOutput.
 */
public final class OgsOperationsCommonMobileBinding3 extends ListItemFactory {
    public OgsOperationsCommonMobileBinding3() {
        super(RequestType.OGS_OPERATIONS_COMMON3, OgsOperationsCommonMobileOutput.class.getName());
    }
}
