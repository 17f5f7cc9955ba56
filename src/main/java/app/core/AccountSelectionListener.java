package app.core;

/**
 * A transaction screen told when the account selection page returns a selection.
 */
public interface AccountSelectionListener {
    void onAccountSelected();
}
