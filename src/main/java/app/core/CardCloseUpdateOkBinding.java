package app.core;

import com.solrotro.android.commonparameters.TransactionsCompletePageInitializationParameters;

/**
 * The card close and renew ok step (cs//crds/card/closeupdate/entry/confirm/ok): the confirmed
 * cards are closed and new ones ordered, answered with the transaction ok page's message.
 */
public final class CardCloseUpdateOkBinding extends ListItemFactory {
    public CardCloseUpdateOkBinding() {
        super(RequestType.BASE_URL + "cardcloseupdateok.json", TransactionsCompletePageInitializationParameters.class.getName());
    }
}
