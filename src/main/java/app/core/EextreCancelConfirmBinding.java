package app.core;

import com.solrotro.pfm.output.creditcard.EextreCancelConfirmMobileOutput;

/**
 * Confirm of cancelling the card's e-statement: RequestType.BASE_URL + "cardeextrecancelconfirm.json", answered with EextreCancelConfirmMobileOutput.
 */
public final class EextreCancelConfirmBinding extends ListItemFactory {
    public EextreCancelConfirmBinding() {
        super(RequestType.BASE_URL + "cardeextrecancelconfirm.json", EextreCancelConfirmMobileOutput.class.getName());
    }
}
