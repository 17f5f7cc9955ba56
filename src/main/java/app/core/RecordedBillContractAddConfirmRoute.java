/*
 * Binds RequestType.RECORDED_BILL_CONTRACT_ADD_CONFIRM to the fully qualified name of
 * RecordedBillContractAddConfirmMobileOutput through ListItemFactory.
 */
package app.core;

import com.solrotro.pfm.output.payments.recordedbills.RecordedBillContractAddConfirmMobileOutput;

public final class RecordedBillContractAddConfirmRoute extends ListItemFactory {

    public RecordedBillContractAddConfirmRoute() {
        super(RequestType.RECORDED_BILL_CONTRACT_ADD_CONFIRM, RecordedBillContractAddConfirmMobileOutput.class.getName());
    }
}
