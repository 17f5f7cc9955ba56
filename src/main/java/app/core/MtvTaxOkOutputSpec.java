package app.core;

import com.solrotro.pfm.output.payments.mtv.MTVMobileOkOutput;

/**
 * Service used by the transaction ok pages (TransactionRegistry): RequestType.MTV_TAX_OK, answered with MTVMobileOkOutput.
 */
public final class MtvTaxOkOutputSpec extends ListItemFactory {
    public MtvTaxOkOutputSpec() {
        super(RequestType.MTV_TAX_OK, MTVMobileOkOutput.class.getName());
    }
}
