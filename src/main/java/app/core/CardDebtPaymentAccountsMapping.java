package app.core;

import com.solrotro.pfm.output.payments.card.CardDebtPaymentGetAccountsMobileOutput;

/**
 * Accounts that can pay the selected card's debt, answered with CardDebtPaymentGetAccountsMobileOutput.
 */
public final class CardDebtPaymentAccountsMapping extends ListItemFactory {
    public CardDebtPaymentAccountsMapping() {
        super(RequestType.BASE_URL + "carddebtpaymentgetaccounts.json", CardDebtPaymentGetAccountsMobileOutput.class.getName());
    }
}
