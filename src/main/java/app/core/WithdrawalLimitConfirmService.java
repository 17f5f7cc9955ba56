package app.core;

import com.solrotro.pfm.output.accountsandproducts.debitcards.MoneyWithdrawalLimitChangeConfirmMobileOutput;

/**
 * Confirms a new daily cash withdrawal limit pair of a debit card (MoneyWithdrawalLimitChangeConfirmMobileInput); answers the confirm page's output.
 */
public final class WithdrawalLimitConfirmService extends ListItemFactory {
    public WithdrawalLimitConfirmService() {
        super(RequestType.BASE_URL + "moneywithdrawallimitchangeconfirm.json", MoneyWithdrawalLimitChangeConfirmMobileOutput.class.getName());
    }
}
