package app.core;

import com.solrotro.android.dialog.ComboItem;

import java.util.List;

/**
 * Check for a CheckboxMultipleSelectionView's items (its ComboItem list): at least one chosen item
 * must be one the bank offers, not only items it lists as disabled.
 */
public class EnabledChoiceValidator extends Validator {
    private final List<ComboItem> disabledItems;

    public EnabledChoiceValidator(String errorMessage, List<ComboItem> disabledItems) {
        super(errorMessage);
        this.disabledItems = disabledItems;
    }

    @Override
    public Validator.ValidationResult validateObject(Object o) {
        Validator.ValidationResult result = new Validator.ValidationResult();
        result.valid = true;
        if (o instanceof List) {
            result.valid = false;
            for (Object item : (List<?>) o) {
                if (item instanceof ComboItem && ((ComboItem) item).selectedItem && !isDisabled((ComboItem) item)) {
                    result.valid = true;
                    break;
                }
            }
            if (!result.valid) {
                result.message = errorMessage;
            }
        }
        return result;
    }

    private boolean isDisabled(ComboItem item) {
        if (disabledItems == null) {
            return false;
        }
        for (ComboItem disabled : disabledItems) {
            if (disabled != null && disabled.displayValue != null && disabled.displayValue.equals(item.displayValue)) {
                return true;
            }
        }
        return false;
    }
}
