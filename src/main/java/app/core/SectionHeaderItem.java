package app.core;

/**
 * A section's title row in the account, card and other-bank selection lists: the title's string
 * resource, or the title itself.
 */
public class SectionHeaderItem {
    public int titleResId;
    public String title;
}
