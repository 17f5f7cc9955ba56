package common;

import app.core.JsonHttpRequest;
import app.core.RequestType;

import com.solrotro.pfm.output.moneytransfers.kolas.MoneyTransferToKolasCheckSenderInfoMobileOutput;

/**
 * The KOLAS transfer entry's look-up of the customer a tax number is defined for
 * (MoneyTransferToKolasCheckTaxNumberMobileInput). No file names its address: it follows the build's
 * convention for such services, RequestType.BASE_URL + "<name>.json".
 */
public final class CheckTaxNumberService extends JsonHttpRequest {
    public CheckTaxNumberService() {
        super(RequestType.BASE_URL + "moneytransfertokolaschecktaxnumber.json", MoneyTransferToKolasCheckSenderInfoMobileOutput.class.getName());
    }
}
