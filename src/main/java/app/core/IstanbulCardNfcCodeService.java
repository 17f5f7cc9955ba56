package app.core;

import com.solrotro.pfm.output.payments.transportationcard.IstanbulCardNfcReturnDataMobileOutput;

/**
 * The service request that answers with IstanbulCardNfcReturnDataMobileOutput (IstanbulCardNfcReturnData).
 */
public final class IstanbulCardNfcCodeService extends ListItemFactory {
    public IstanbulCardNfcCodeService() {
        super(RequestType.BASE_URL + "istanbulcardnfcreturndata.json", IstanbulCardNfcReturnDataMobileOutput.class.getName());
    }
}
