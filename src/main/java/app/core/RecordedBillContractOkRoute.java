/*
 * Binds RequestType.RECORDED_BILL_CONTRACT_OK to the fully qualified name of
 * RecordedBillContractOkMobileOutput through ListItemFactory.
 */
package app.core;

import com.solrotro.pfm.output.payments.recordedbills.RecordedBillContractOkMobileOutput;

public final class RecordedBillContractOkRoute extends ListItemFactory {

    public RecordedBillContractOkRoute() {
        super(RequestType.RECORDED_BILL_CONTRACT_OK, RecordedBillContractOkMobileOutput.class.getName());
    }
}
