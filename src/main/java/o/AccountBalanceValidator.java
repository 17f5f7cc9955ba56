package o;

import android.content.Context;

import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;

import app.core.Validator;

/**
 * The balance check of an amount against the account chosen in a selector: invalid, with the
 * insufficient-balance text, when the amount (fixed, or read from an amount view at each check)
 * is above the account's available balance. Views are held weakly; with no account chosen or no
 * amount it is valid.
 */
public final class AccountBalanceValidator extends Validator {
    private final WeakReference<SelectorView> selector;
    private WeakReference<AmountView> amountView;
    private BigDecimal amount;

    public AccountBalanceValidator(Context context, WeakReference<SelectorView> selector, BigDecimal amount) {
        super(context.getString(R.string.err_invalid_balance));
        this.selector = selector;
        this.amount = amount;
    }

    public AccountBalanceValidator(Context context, WeakReference<SelectorView> selector, WeakReference<AmountView> amountView) {
        super(context.getString(R.string.err_invalid_balance));
        this.selector = selector;
        this.amountView = amountView;
    }

    @Override
    public ValidationResult validateObject(Object target) {
        ValidationResult result = new ValidationResult();
        result.valid = true;
        SelectorView view = selector.get();
        Object account = view == null ? null : view.getDataObject();
        BigDecimal value = amountView != null && amountView.get() != null ? amountView.get().getAmount() : amount;
        if (account instanceof TransAccountMobileOutput && value != null
                && ((TransAccountMobileOutput) account).availableBalance != null
                && value.compareTo(((TransAccountMobileOutput) account).availableBalance) > 0) {
            result.valid = false;
            result.message = errorMessage;
        }
        return result;
    }

    @Override
    public ValidationResult validateNotEmpty(String value) {
        return validateObject(null);
    }
}
