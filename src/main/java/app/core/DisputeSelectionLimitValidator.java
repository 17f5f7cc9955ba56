package app.core;

/**
 * The card dispute's transaction selection may hold at most the bank's maximum number of
 * transactions (CardDisputeActivityListOutput.maxDisputeSelectionCount): more picked fails, with
 * the message (its %s, if any, is the maximum).
 */
public final class DisputeSelectionLimitValidator extends Validator {
    private final int selectedCount;
    private final int maxCount;

    public DisputeSelectionLimitValidator(int selectedCount, int maxCount, String message) {
        super(message);
        this.selectedCount = selectedCount;
        this.maxCount = maxCount;
    }

    @Override
    public Validator.ValidationResult validateNotEmpty(String value) {
        Validator.ValidationResult result = new ValidationResult();
        result.valid = selectedCount <= maxCount;
        result.message = result.valid ? null : String.format(errorMessage, String.valueOf(maxCount));
        return result;
    }
}
