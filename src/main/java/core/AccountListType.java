package core;

/**
 * The kinds of account list an AccountSelectorView opens its selection page with (its
 * investmentType): the customer's transfer accounts. The selection page treats a kind that is no
 * transaction's row type as a plain account list.
 */
public final class AccountListType {
    public static final String TRANS_ACCOUNTS = "TRANS_ACCOUNTS";

    private AccountListType() {
    }
}
