package app.core;

import com.solrotro.pfm.output.payments.recordedbills.BillContractDetailMobileOutput;

/**
 * The service request that answers with BillContractDetailMobileOutput (BillContractDetail).
 */
public final class BillContractDetailService extends ListItemFactory {
    public BillContractDetailService() {
        super(RequestType.BASE_URL + "billcontractdetail.json", BillContractDetailMobileOutput.class.getName());
    }
}
