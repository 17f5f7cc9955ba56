package app.core;

/**
 * The "show more" row under a shortened list of the customer's accounts: tapping it opens the whole list.
 */
public class ShowMoreAccountsItem {
    public int titleResId;
}
