package app.core;

import com.solrotro.pfm.output.payments.recordedbills.BillContractUpdateMobileOutput;

/**
 * The service request that answers with BillContractUpdateMobileOutput (BillContractUpdate): the
 * recorded bill update page's first call (cs//pymnt/billpaymentupdateorder/entry).
 */
public final class BillContractUpdateMobileOutputSpec extends ListItemFactory {
    public BillContractUpdateMobileOutputSpec() {
        super(RequestType.BASE_URL + "billcontractupdate.json", BillContractUpdateMobileOutput.class.getName());
    }
}
