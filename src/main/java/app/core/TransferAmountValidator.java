/*
 * Compares a transfer amount with the available balance of the account chosen in a selector, but
 * only when the selected radio item's displayValue is "2". Any other choice, or no selection,
 * passes. The amount comes from a weakly held AmountView when one was given, and otherwise from
 * the validated string.
 */
package app.core;

import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;

public final class TransferAmountValidator extends Validator
{
    private String message;
    private WeakReference<RadioButtonView> radioButton;
    private WeakReference<AmountView> amountView;
    private WeakReference<? extends SelectorView> selector;

    public TransferAmountValidator(String message, WeakReference<RadioButtonView> radioButton, WeakReference<AmountView> amountView, WeakReference<? extends SelectorView> selector) {
        this.message = message;
        this.radioButton = radioButton;
        this.amountView = amountView;
        this.selector = selector;
    }

    /** On the amount view itself: the amount is the checked value. */
    public TransferAmountValidator(WeakReference<? extends SelectorView> selector, WeakReference<RadioButtonView> radioButton, String message) {
        // A null amountView reference makes validateNotEmpty parse the input string instead.
        this(message, radioButton, null, selector);
    }

    @Override
    public final ValidationResult validateNotEmpty(String value)
    {
        ValidationResult result = super.validateNotEmpty(value);

        if (!result.valid) {
            // A failed base check reports this class's message.
            result.message = this.message;
            return result;
        }

        // The radio view must still be reachable, because get() is dereferenced without a check.
        RadioButtonView radio = this.radioButton.get();
        int selectedIndex = radio.getSelectedIndex();
        String selectVal = selectedIndex >= 0 ? radio.items.get(selectedIndex).displayValue: "";

        if (selectVal.equals("2"))
        {
            // An unparsable input gives null through toAmount, and so it passes.
            BigDecimal amount = this.amountView != null ? this.amountView.get().getAmount() : toAmount(value);
            if ((amount != null) && (this.selector.get().getDataObject() != null))
            {
                // The selector's data object must be a TransAccountMobileOutput, or the cast
                // throws. With a balance of 100, an amount of 100 passes and 100.01 fails.
                if (amount.compareTo(((TransAccountMobileOutput)this.selector.get().getDataObject()).availableBalance) > 0) {
                    result.valid = false;
                    result.message = this.message;
                } else {
                    result.valid = true;
                    result.message = null;
                }

            }
            else
            {
                result.valid = true;
                result.message = null;
            }
        }
        else
        {
            result.valid = true;
            result.message = null;
        }
        return result;
    }

    private static BigDecimal toAmount(String value) {
        try {
            return new BigDecimal(value);
        } catch (Exception e) {
            return null;
        }
    }
}
