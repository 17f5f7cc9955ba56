package app.core;

/**
 * A page hosting a selector that says, right before it opens, whether the selection opens.
 */
public interface SelectionPreOpenCheck {
    boolean shouldOpenSelection();
}
