package app.core;

import com.solrotro.pfm.output.accountsandproducts.CardCloseUpdateConfirmMobileOutput;

/**
 * The card close and renew confirm step (cs//crds/card/closeupdate/entry/confirm,
 * CardCloseUpdateConfirmMobileInput: the cards, the address, the reason), answered with the
 * confirm page's content.
 */
public final class CardCloseUpdateConfirmBinding extends ListItemFactory {
    public CardCloseUpdateConfirmBinding() {
        super(RequestType.BASE_URL + "cardcloseupdateconfirm.json", CardCloseUpdateConfirmMobileOutput.class.getName());
    }
}
