package app.core;

import com.solrotro.pfm.output.payments.recordedbills.RecordedBillContractOkMobileOutput;

/**
 * Service used by the transaction ok pages (TransactionRegistry):
 * RequestType.RECORDED_BILL_CONTRACT_OK, answered with RecordedBillContractOkMobileOutput.
 */
public final class RecordedBillContractOkMobileOutputSpec extends ListItemFactory {
    public RecordedBillContractOkMobileOutputSpec() {
        super(RequestType.RECORDED_BILL_CONTRACT_OK, RecordedBillContractOkMobileOutput.class.getName());
    }
}
