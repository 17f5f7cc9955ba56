package app.core;

/**
 * The "show more" row under a shortened list of the customer's cards: tapping it opens the whole list.
 */
public class ShowMoreCardsItem {
    public int titleResId;
}
