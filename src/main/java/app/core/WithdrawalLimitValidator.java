/*
 * Caps a withdrawal amount at the balance or limit of the source chosen in a weakly held selector.
 * The check runs only while the selector and its data object exist and the activity, used as a
 * WithdrawalState, reports validation enabled. Otherwise every value the base check accepts
 * passes.
 */
package app.core;

import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.pfm.activity.trans.QRWithdrawMoneyActivity;
import com.solrotro.pfm.output.accountsandproducts.ATMCardMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransPrepaidCardMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;

public final class WithdrawalLimitValidator extends Validator
{

    private String message;
    private WeakReference<SelectorView> accountSelector;
    private WithdrawalState withdrawalState;

    /**
     * The activity is stored as a WithdrawalState and queried on each call.
     */
    public WithdrawalLimitValidator(String message, AccountSelectorView accountSelector, QRWithdrawMoneyActivity withdrawalState){
        this.accountSelector = new WeakReference<SelectorView>(accountSelector);
        this.message = message;
        this.withdrawalState = withdrawalState;
    }

    @Override
    public final ValidationResult validateNotEmpty(String value)
    {
        ValidationResult result = super.validateNotEmpty(value);

        if (!result.valid) {
            return result;
        }

        // isValidationEnabled is called last, so it is skipped whenever the selector or its data
        // is missing.
        if(this.accountSelector != null && value != null && this.accountSelector.get() != null && this.accountSelector.get().getDataObject() != null && this.withdrawalState.isValidationEnabled()){
            Object fromObj = accountSelector.get().getDataObject();
            BigDecimal carriedBalance = BigDecimal.ZERO;
            // The first matching type decides the field: the account balance, the prepaid usable
            // limit, or the card available limit.
            if(fromObj instanceof TransAccountMobileOutput)
                carriedBalance = ((TransAccountMobileOutput) fromObj).availableBalance;
            else if (fromObj instanceof TransPrepaidCardMobileOutput)
                carriedBalance = ((TransPrepaidCardMobileOutput) fromObj).usableLimit;
            else if (fromObj instanceof TransCardMobileOutput)
                carriedBalance = ((TransCardMobileOutput) fromObj).cardAvailableLimit;
            else if (fromObj instanceof ATMCardMobileOutput)
                carriedBalance = ((ATMCardMobileOutput) fromObj).cardAvailableLimit;
            // A null field, or a data object of none of these types, leaves zero, so any positive
            // amount fails.
            if (carriedBalance == null)
                carriedBalance = BigDecimal.ZERO;

            // value must parse as a decimal, because NumberFormatException is not caught.
            BigDecimal amount = new BigDecimal(value);
            // Equal passes: with a limit of 500, "500" is valid and "500.01" fails.
            if (amount.compareTo(carriedBalance) > 0) {
                result.valid = false;
                result.message = this.message;
            } else {
                result.valid = true;
                result.message = null;
            }
        } else {
            result.valid = true;
            result.message = null;
        }
        return result;
    }

}
