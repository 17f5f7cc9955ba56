package app.core;

/**
 * The "show more" row under a shortened list of the other banks (account providers): tapping it opens the whole list.
 */
public class ShowMoreProvidersItem {
    public int titleResId;
}
