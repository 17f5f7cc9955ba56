package app.core;

import com.solrotro.pfm.output.payments.topup.TopUpConfirmMobileOutput;

/**
 * The service request that answers with TopUpConfirmMobileOutput (TopUpConfirm).
 */
public final class TopUpConfirmService extends ListItemFactory {
    public TopUpConfirmService() {
        super(RequestType.BASE_URL + "topupconfirm.json", TopUpConfirmMobileOutput.class.getName());
    }
}
