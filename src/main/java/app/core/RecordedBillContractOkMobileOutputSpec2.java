package app.core;

import com.solrotro.pfm.output.payments.recordedbills.RecordedBillContractOkMobileOutput;

/**
 * Service used by the transaction ok pages (TransactionRegistry):
 * RequestType.RECORDED_BILL_CONTRACT_OK2, answered with RecordedBillContractOkMobileOutput.
 */
public final class RecordedBillContractOkMobileOutputSpec2 extends ListItemFactory {
    public RecordedBillContractOkMobileOutputSpec2() {
        super(RequestType.RECORDED_BILL_CONTRACT_OK2, RecordedBillContractOkMobileOutput.class.getName());
    }
}
