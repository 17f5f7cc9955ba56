package app.core;

import com.solrotro.pfm.output.payments.transportationcard.IstanbulCardNfcInfoMobileOutput;

/**
 * The service request that answers with IstanbulCardNfcInfoMobileOutput (IstanbulCardNfcInfo).
 */
public final class IstanbulCardNfcInfoRequest extends ListItemFactory {
    public IstanbulCardNfcInfoRequest() {
        super(RequestType.BASE_URL + "istanbulcardnfcinfo.json", IstanbulCardNfcInfoMobileOutput.class.getName());
    }
}
