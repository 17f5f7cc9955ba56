package o;

import android.content.Intent;

import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.cells.base.CellsBaseActivity;
import com.solrotro.pfm.activity.cells.bean.CardTransactionDisputeWebInitializationParameters;
import com.solrotro.pfm.activity.cells.cardtransactiondispute.CardTransactionDisputeActivity;
import com.solrotro.pfm.output.accountsandproducts.debitcards.CardListMobileOutput;

import app.core.AccountDetailNavigator;
import app.core.SessionStore;

/**
 * Opens the card transaction dispute web page for a card, through CellsBaseActivity.
 */
public final class putProductList {
    private putProductList() {
    }

    public static void write(CardListMobileOutput card, BaseActivity page) {
        CardTransactionDisputeWebInitializationParameters params = new CardTransactionDisputeWebInitializationParameters();
        params.pageToOpen = CardTransactionDisputeActivity.class;
        params.cardId = card.itemValue;
        SessionStore.put(CellsBaseActivity.class.getName(),
                new AccountDetailNavigator.PendingNavigation(params, null, 0, 0, false));
        page.startActivityWithCallerPage(new Intent(page, CellsBaseActivity.class));
    }
}
