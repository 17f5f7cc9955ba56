package app.core;

import com.solrotro.pfm.output.payments.recordedbills.BillContractUpdateStep2MobileOutput;

/**
 * The service request that answers with BillContractUpdateStep2MobileOutput (BillContractUpdateStep2).
 */
public final class BillContractUpdateStep2MobileOutputSpec extends ListItemFactory {
    public BillContractUpdateStep2MobileOutputSpec() {
        super(RequestType.BASE_URL + "billcontractupdatestep2.json", BillContractUpdateStep2MobileOutput.class.getName());
    }
}
