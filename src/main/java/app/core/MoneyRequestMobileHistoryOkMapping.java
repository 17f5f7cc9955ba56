package app.core;

import com.solrotro.pfm.output.credits.CreditAccountsPaymentOkOutput;

/**
 * Service used by the transaction ok pages (TransactionRegistry), my loans credit account payment: RequestType.MY_LOAN_CREDIT_ACCOUNT_OK_NW, answered with CreditAccountsPaymentOkOutput.
 */
public final class MoneyRequestMobileHistoryOkMapping extends ListItemFactory {
    public MoneyRequestMobileHistoryOkMapping() {
        super(RequestType.MY_LOAN_CREDIT_ACCOUNT_OK_NW, CreditAccountsPaymentOkOutput.class.getName());
    }
}
