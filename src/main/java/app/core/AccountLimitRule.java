/*
 * Checks a fund purchase against a single-account limit. validateWithArgs first runs the base
 * context check and returns its result unchanged if that fails. Otherwise it builds a money amount
 * from the input and hands that amount, with the selected account, to LimitChecker to decide
 * validity.
 */
package app.core;

import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.investments.fund.FundBuyMobileOutput;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class AccountLimitRule
extends Validator {
    private String message;
    /**
     * When true the input text is already a money amount; when false it is a unit count that must
     * be priced.
     */
    private boolean amountInput;

    public AccountLimitRule(String string, boolean bl) {
        super();
        this.message = string;
        this.amountInput = bl;
    }

    @Override
    public final Validator.ValidationResult validateWithArgs(String string, Object object, Object object2) {
        Validator.ValidationResult validationResult = super.validateWithContext(string, object);
        if (!validationResult.valid) {
            return validationResult;
        }
        FundBuyMobileOutput fundBuyMobileOutput = (FundBuyMobileOutput)object;
        TransAccountMobileOutput transAccountMobileOutput = (TransAccountMobileOutput)object2;
        // Example with amountInput false: input "10" and satisFiyati 12.341, which rounds up to
        // 12.35, give 123.50. Non-numeric text reaching this line makes new BigDecimal throw
        // NumberFormatException.
        BigDecimal bigDecimal = this.amountInput ? new BigDecimal(string) : new BigDecimal(string).multiply(fundBuyMobileOutput.satisFiyati.setScale(2, RoundingMode.CEILING));
        if (LimitChecker.isOverSingleAccountLimit(bigDecimal, transAccountMobileOutput)) {
            validationResult.valid = false;
            validationResult.message = this.message;
        } else {
            validationResult.valid = true;
            validationResult.message = null;
        }
        return validationResult;
    }
}
