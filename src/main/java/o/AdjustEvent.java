package o;

import java.math.BigDecimal;
import java.math.RoundingMode;

import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.AmountView;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;

import app.core.Validator;

/**
 * Minimum amount of an auto exchange order: the amount in the foreign currency of the chosen
 * account must be at least minimum (goldMinimum for gold, ALT). A "TP" amount is in TL and is
 * turned into the currency at the entered rate (TL per unit of the currency); a "YP" amount is
 * already in the currency. With no account chosen or no rate entered the rule passes (those
 * fields have their own rules). The message takes the currency code.
 */
public final class AdjustEvent extends Validator {
    private final String amountType;
    private final AmountView rateView;
    private final AccountSelectorView currencyAccount;
    private final BigDecimal unit;
    private final BigDecimal goldMinimum;
    private final BigDecimal minimum;

    public AdjustEvent(String message, String amountType, AmountView rateView, AccountSelectorView currencyAccount, BigDecimal unit, BigDecimal goldMinimum, BigDecimal minimum) {
        super(message);
        this.amountType = amountType;
        this.rateView = rateView;
        this.currencyAccount = currencyAccount;
        this.unit = unit;
        this.goldMinimum = goldMinimum;
        this.minimum = minimum;
    }

    @Override
    public final ValidationResult validateNotEmpty(String value) {
        ValidationResult result = super.validateNotEmpty(value);
        TransAccountMobileOutput account = (TransAccountMobileOutput) currencyAccount.getDataObject();
        BigDecimal rate = rateView.getAmount();
        if (!result.valid || account == null) {
            return result;
        }
        BigDecimal amount = new BigDecimal(value);
        if (!"YP".equals(amountType)) {
            if (rate == null || rate.signum() <= 0) {
                return result;
            }
            amount = amount.multiply(unit).divide(rate, 4, RoundingMode.HALF_UP);
        }
        if (amount.compareTo("ALT".equals(account.currency) ? goldMinimum : minimum) < 0) {
            result.valid = false;
            result.message = String.format(errorMessage, account.currency);
        }
        return result;
    }
}
