package app.core;

/**
 * The withdrawal screen's switch for the limit check of its amount.
 */
public interface WithdrawalState {
    boolean isValidationEnabled();
}
