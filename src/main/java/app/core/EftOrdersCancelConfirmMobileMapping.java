package app.core;

import com.solrotro.pfm.output.moneytransfers.history.EftOrdersCancelConfirmMobileOutput;

/**
 * Service of the confirm step of an EFT order's cancellation: RequestType.BASE_URL + "eftorderscancelconfirm.json", answered with EftOrdersCancelConfirmMobileOutput.
 */
public final class EftOrdersCancelConfirmMobileMapping extends ListItemFactory {
    public EftOrdersCancelConfirmMobileMapping() {
        super(RequestType.BASE_URL + "eftorderscancelconfirm.json", EftOrdersCancelConfirmMobileOutput.class.getName());
    }
}
