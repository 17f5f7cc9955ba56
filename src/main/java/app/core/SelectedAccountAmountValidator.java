/*
 * Checks an entered amount against the spendable figure of the account or card currently chosen in
 * a weakly held account selector, after the base non-empty check.
 */
package app.core;

import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.pfm.output.accountsandproducts.ATMCardMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransPrepaidCardMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;

public final class SelectedAccountAmountValidator extends Validator {
    private BigDecimal maxAmount = null;
    private BigDecimal minAmount = null;
    private String errorMessage7;
    private WeakReference<SelectorView> selectorView;

    public SelectedAccountAmountValidator(String errorMessage, AccountSelectorView view) {
        this.selectorView = new WeakReference<SelectorView>(view);
        this.errorMessage7 = errorMessage;
    }

    /**
     * Fails with errorMessage7 when the amount is above the chosen item's figure: with a prepaid
     * card whose usableLimit is 300, "350" fails and "300" passes. When the view has been
     * collected or nothing is selected, the check passes.
     */
    @Override
    public final ValidationResult validateNotEmpty(String value) {
        ValidationResult baseValidationResult = super.validateNotEmpty(value);
        if (!baseValidationResult.valid) {
            return baseValidationResult;
        }
        if (this.selectorView != null) {
            if ((value != null) && (this.selectorView.get() != null) && (this.selectorView.get().getDataObject() != null)) {
                Object obj = this.selectorView.get().getDataObject();
                // Each product type exposes its figure in a different field; an unrecognised
                // object or a null figure counts as zero, so any positive amount then fails.
                BigDecimal usableLimit = BigDecimal.ZERO;
                if ((obj instanceof TransAccountMobileOutput)) {
                    usableLimit = ((TransAccountMobileOutput) obj).availableBalance;
                } else if ((obj instanceof TransPrepaidCardMobileOutput)) {
                    usableLimit = ((TransPrepaidCardMobileOutput) obj).usableLimit;
                } else if ((obj instanceof TransCardMobileOutput)) {
                    usableLimit = ((TransCardMobileOutput) obj).cardAvailableLimit;
                } else if ((obj instanceof ATMCardMobileOutput)) {
                    usableLimit = ((ATMCardMobileOutput) obj).cardAvailableLimit;
                }
                if (usableLimit == null) {
                    usableLimit = BigDecimal.ZERO;
                }
                // value must be numeric text here; otherwise the BigDecimal constructor throws out
                // of this method.
                if (new BigDecimal(value).compareTo(usableLimit) > 0) {
                    baseValidationResult.valid = false;
                    baseValidationResult.message = this.errorMessage7;
                    return baseValidationResult;
                }
            }
            baseValidationResult.valid = true;
            baseValidationResult.message = null;
            return baseValidationResult;
        }
        if (!baseValidationResult.valid) {
            return baseValidationResult;
        }
        // Without a selector view the configured amount bounds are compared
        try {
            // Fails with errorMessage7 when maxAmount is below minAmount; a null bound makes
            // compareTo throw, and the catch turns that into the inherited errorMessage.
            if (this.maxAmount.compareTo(this.minAmount) < 0) {
                baseValidationResult.valid = false;
                baseValidationResult.message = this.errorMessage7;
                return baseValidationResult;
            }
            return baseValidationResult;
        } catch (Exception e) {
            baseValidationResult.valid = false;
            baseValidationResult.message = this.errorMessage;
            return baseValidationResult;
        }
    }
}
