package shared;

import app.core.ListItemFactory;
import app.core.RequestType;
import com.solrotro.pfm.output.investments.elma.depositaccount.cancel.ElmaFundAccountCancelOkMobileOutput;

/**
 * Service request of the elma fund account cancel ok step, answered with ElmaFundAccountCancelOkMobileOutput.
 */
public final class ElmaFundAccountCancelService extends ListItemFactory {
    public ElmaFundAccountCancelService() {
        super(RequestType.BASE_URL + "elmafundaccountcancelok.json", ElmaFundAccountCancelOkMobileOutput.class.getName());
    }
}
