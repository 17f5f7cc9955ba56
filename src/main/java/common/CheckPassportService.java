package common;

import app.core.JsonHttpRequest;
import app.core.RequestType;

import com.solrotro.pfm.output.moneytransfers.kolas.MoneyTransferToKolasCheckSenderInfoMobileOutput;

/**
 * The KOLAS transfer entry's look-up of the customer a passport number is defined for
 * (MoneyTransferToKolasCheckPassportMobileInput). No file names its address: it follows the build's
 * convention for such services, RequestType.BASE_URL + "<name>.json".
 */
public final class CheckPassportService extends JsonHttpRequest {
    public CheckPassportService() {
        super(RequestType.BASE_URL + "moneytransfertokolascheckpassport.json", MoneyTransferToKolasCheckSenderInfoMobileOutput.class.getName());
    }
}
