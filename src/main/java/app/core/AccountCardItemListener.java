package app.core;

/**
 * A page with the account, card and other-bank selection list: told of the row picked and of the
 * "show more" rows tapped.
 */
public interface AccountCardItemListener {
    void onItemClick(int position, Object item);

    void onShowMoreAccountsClick();

    void onShowMoreCardsClick();

    void onShowMoreOtherBankAccountsClick();

    void onShowMoreOtherBankProvidersClick();
}
