package o;

import java.math.BigDecimal;
import java.math.RoundingMode;

import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.AmountView;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.common.MinMaxLimitMobileOutput;

import app.core.NumberFormatter;
import app.core.Validator;

/**
 * Gold limits of an auto exchange order: when the chosen account is a gold (ALT) account, the
 * amount in gold ("YP" as entered, "TP" divided by the entered rate) must lie between the gold
 * limits' minLimit and maxLimit. The message takes both limits. Other currencies, no account, no
 * limits or no rate pass.
 */
public final class AutoExchangeGoldLimitValidator extends Validator {
    private final String amountType;
    private final MinMaxLimitMobileOutput goldLimits;
    private final AmountView rateView;
    private final AccountSelectorView currencyAccount;

    public AutoExchangeGoldLimitValidator(String message, String amountType, MinMaxLimitMobileOutput goldLimits, AmountView rateView, AccountSelectorView currencyAccount) {
        super(message);
        this.amountType = amountType;
        this.goldLimits = goldLimits;
        this.rateView = rateView;
        this.currencyAccount = currencyAccount;
    }

    @Override
    public final ValidationResult validateNotEmpty(String value) {
        ValidationResult result = super.validateNotEmpty(value);
        TransAccountMobileOutput account = (TransAccountMobileOutput) currencyAccount.getDataObject();
        BigDecimal rate = rateView.getAmount();
        if (!result.valid || account == null || !"ALT".equals(account.currency) || goldLimits == null) {
            return result;
        }
        BigDecimal gold = new BigDecimal(value);
        if (!"YP".equals(amountType)) {
            if (rate == null || rate.signum() <= 0) {
                return result;
            }
            gold = gold.divide(rate, 4, RoundingMode.HALF_UP);
        }
        if (gold.compareTo(goldLimits.minLimit) < 0 || gold.compareTo(goldLimits.maxLimit) > 0) {
            result.valid = false;
            result.message = String.format(errorMessage, NumberFormatter.format(goldLimits.minLimit, "###,###,###,###,##0.00") + " ALT",
                    NumberFormatter.format(goldLimits.maxLimit, "###,###,###,###,##0.00") + " ALT");
        }
        return result;
    }
}
