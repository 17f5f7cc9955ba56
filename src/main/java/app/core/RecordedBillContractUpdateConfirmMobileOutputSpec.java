package app.core;

import com.solrotro.pfm.output.payments.recordedbills.RecordedBillContractUpdateConfirmMobileOutput;

/**
 * Recorded bill contract update confirm: RequestType.BASE_URL + "recordedbillcontractupdateconfirm.json", answered with RecordedBillContractUpdateConfirmMobileOutput.
 */
public final class RecordedBillContractUpdateConfirmMobileOutputSpec extends ListItemFactory {
    public RecordedBillContractUpdateConfirmMobileOutputSpec() {
        super(RequestType.BASE_URL + "recordedbillcontractupdateconfirm.json", RecordedBillContractUpdateConfirmMobileOutput.class.getName());
    }
}
