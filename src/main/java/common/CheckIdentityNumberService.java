package common;

import app.core.JsonHttpRequest;
import app.core.RequestType;

import com.solrotro.pfm.output.moneytransfers.kolas.MoneyTransferToKolasCheckSenderInfoMobileOutput;

/**
 * The KOLAS transfer entry's look-up of the customer a identity number is defined for
 * (MoneyTransferToKolasCheckIdentityNumberMobileInput). No file names its address: it follows the build's
 * convention for such services, RequestType.BASE_URL + "<name>.json".
 */
public final class CheckIdentityNumberService extends JsonHttpRequest {
    public CheckIdentityNumberService() {
        super(RequestType.BASE_URL + "moneytransfertokolascheckidentitynumber.json", MoneyTransferToKolasCheckSenderInfoMobileOutput.class.getName());
    }
}
