/*
 * Checks that an amount entered elsewhere on the screen fits within the balance of the account
 * passed to validateObject. The amount comes from the widget the constructor was given: an
 * AmountView directly, or a SelectorView whose selected object implements HasAmount. Both widgets
 * are held through weak references, so a collected view yields no amount and the check passes.
 */
package app.core;

import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;

public final class AmountBalanceValidator extends Validator {
    private String errorMessage8;
    private WeakReference<AmountView> amountView;
    private WeakReference<SelectorView> selectorView;
    private boolean useBalance = false;
    private BigDecimal amount = null;

    public AmountBalanceValidator(String errorMessage, AmountView view) {
        this.errorMessage8 = errorMessage;
        this.amountView = new WeakReference<AmountView>(view);
    }

    public AmountBalanceValidator(String errorMessage, SelectorView view) {
        this.errorMessage8 = errorMessage;
        this.selectorView = new WeakReference<SelectorView>(view);
    }

    /**
     * Fails with errorMessage8 when the balance is below the amount: with availableBalance 100 and
     * amount 150, compareTo gives -1 and the result is invalid, while an equal amount passes.
     * Targets other than TransAccountMobileOutput always pass.
     */
    @Override
    public final app.core.Validator.ValidationResult validateObject(Object target) {
        ValidationResult result2 = super.validateObject(target);
        if (!result2.valid) {
            return result2;
        }
        if ((target instanceof TransAccountMobileOutput)) {
            TransAccountMobileOutput account = (TransAccountMobileOutput) target;
            // amount is a field. It is cleared on each call, so when neither source yields a
            // value no amount is compared.
            this.amount = null;
            if ((this.amountView != null) && (this.amountView.get() != null)) {
                this.amount = this.amountView.get().getAmount();
            } else if ((this.selectorView != null) && (this.selectorView.get() != null) && ((this.selectorView.get().getDataObject() instanceof HasAmount))) {
                this.amount = ((HasAmount) this.selectorView.get().getDataObject()).getAmount();
            }

            if (this.amount != null) {
                try {
                    BigDecimal balance = account.availableBalance;
                    if (this.useBalance)
                        balance = account.balance;

                    if (balance.compareTo(this.amount) < 0) {
                        result2.valid = false;
                        result2.message = this.errorMessage8;
                        return result2;
                    }
                } catch (Exception e) {
                    // Reached when the comparison throws, for example on a null balance; the
                    // message is the inherited errorMessage set through setErrorMessage, not
                    // errorMessage8.
                    result2.valid = false;
                    result2.message = this.errorMessage;
                    return result2;
                }
            }
        }
        // Covers a non-account target, no amount, or enough balance; the result is reset to valid.
        result2.valid = true;
        result2.message = null;
        return result2;
    }
}
