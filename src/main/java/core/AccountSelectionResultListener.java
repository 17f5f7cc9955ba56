package core;

/**
 * A transaction page told that the card selection it opened (cs//common/ccselection, request code
 * 93) returned RESULT_OK.
 */
public interface AccountSelectionResultListener {
    void onAccountSelected();
}
