package app.core;

/**
 * The "show more" row under a shortened list of the accounts at other banks: tapping it opens the whole list.
 */
public class ShowMoreOtherBankAccountsItem {
    public int titleResId;
}
