package o;

import java.math.BigDecimal;
import java.math.RoundingMode;

import android.view.View;

import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.DateRangePickerView;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;

import app.core.Validator;

/**
 * Funds of an auto exchange order that starts on the default date (read): what the order takes
 * from the source account must not exceed its available balance plus that of the deposit account,
 * when one is chosen and shown. On a buy (sell false) the source is the TL account, on a sell the
 * foreign currency account; the amount is turned into the source's currency at the entered rate
 * (TL per unit of the currency) when isYp says it is in the other one. Orders that start later,
 * and a missing source or rate, pass.
 */
public final class AutoExchangeFundsValidator extends Validator {
    public String read;
    private final boolean sell;
    private final AccountSelectorView sourceAccount;
    private final AccountSelectorView depositAccount;
    private final boolean isYp;
    private final AmountView rateView;
    private final DateRangePickerView dateRange;
    private final BigDecimal unit;

    public AutoExchangeFundsValidator(String message, boolean sell, AccountSelectorView sourceAccount, AccountSelectorView depositAccount, boolean isYp, AmountView rateView, DateRangePickerView dateRange, BigDecimal unit) {
        super(message);
        this.sell = sell;
        this.sourceAccount = sourceAccount;
        this.depositAccount = depositAccount;
        this.isYp = isYp;
        this.rateView = rateView;
        this.dateRange = dateRange;
        this.unit = unit;
    }

    @Override
    public final ValidationResult validateNotEmpty(String value) {
        ValidationResult result = super.validateNotEmpty(value);
        TransAccountMobileOutput source = (TransAccountMobileOutput) sourceAccount.getDataObject();
        BigDecimal rate = rateView.getAmount();
        if (!result.valid || source == null || (read != null && !read.equals(dateRange.firstPicker.getValue()))) {
            return result;
        }
        BigDecimal amount = new BigDecimal(value);
        if (sell != isYp) {
            if (rate == null || rate.signum() <= 0) {
                return result;
            }
            amount = sell ? amount.multiply(unit).divide(rate, 4, RoundingMode.HALF_UP) : amount.multiply(rate).divide(unit, 2, RoundingMode.HALF_UP);
        }
        BigDecimal funds = source.availableBalance == null ? BigDecimal.ZERO : source.availableBalance;
        if (depositAccount != null && depositAccount.getVisibility() == View.VISIBLE && depositAccount.getDataObject() instanceof TransAccountMobileOutput
                && ((TransAccountMobileOutput) depositAccount.getDataObject()).availableBalance != null) {
            funds = funds.add(((TransAccountMobileOutput) depositAccount.getDataObject()).availableBalance);
        }
        if (amount.compareTo(funds) > 0) {
            result.valid = false;
            result.message = errorMessage;
        }
        return result;
    }
}
