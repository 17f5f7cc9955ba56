/*
 * Offers two balance checks. validateNotEmpty compares an entered amount with a balance, both
 * taken from a BalanceProvider. validateObject compares the amount from balanceSource with the
 * balance of a selected account or card. Either way an amount above the balance fails and an equal
 * amount passes.
 */
package app.core;

import com.solrotro.pfm.output.accountsandproducts.ATMCardMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransPrepaidCardMobileOutput;

import java.math.BigDecimal;

public final class BalanceValidator extends Validator {
    public HasAmount balanceSource;
    /** When set, the message of a failed check is asked from it at that moment (it may follow the chosen account or card). */
    public ValueSupplier messageSource;
    private BigDecimal limit = null;
    private String errorMessage5;

    /** When set, the amount and the balance are asked from it (a field with no account of its own). */
    private BalanceProvider balanceProvider;

    public BalanceValidator(String errorMessage) {
        this.errorMessage5 = errorMessage;
    }

    public BalanceValidator(String errorMessage, BalanceProvider balanceProvider) {
        this(errorMessage);
        this.balanceProvider = balanceProvider;
    }

    @Override
    public final app.core.Validator.ValidationResult validateNotEmpty(String value) {
        ValidationResult result = super.validateNotEmpty(value);
        // Without a provider only the base non-empty check applies; a null entered amount is
        // skipped rather than treated as zero.
        if (result.valid && this.balanceProvider != null) {
            BigDecimal amount = this.balanceProvider.getEnteredAmount();
            if (amount != null && amount.compareTo(this.balanceProvider.getAvailableBalance()) > 0) {
                result.valid = false;
                result.message = this.errorMessage5;
            }
        }
        return result;
    }

    /**
     * Supplies both sides of the provider check; the available balance must be non-null whenever
     * the entered amount is, or compareTo throws.
     */
    public interface BalanceProvider {
        BigDecimal getAvailableBalance();

        BigDecimal getEnteredAmount();
    }

    /**
     * balanceSource is required: without it the object always fails with errorMessage5.
     */
    @Override
    public final app.core.Validator.ValidationResult validateObject(Object account) {
        ValidationResult result = super.validateObject(account);
        if (this.balanceSource != null) {
            this.limit = this.balanceSource.getAmount();
            // Each product type keeps its spendable figure in a different field; any other object,
            // or a null figure, counts as zero, so any positive amount then fails.
            BigDecimal balance = BigDecimal.ZERO;
            if (account instanceof TransAccountMobileOutput) {
                balance = ((TransAccountMobileOutput) account).availableBalance;
            } else if (account instanceof TransPrepaidCardMobileOutput) {
                balance = ((TransPrepaidCardMobileOutput) account).usableLimit;
            } else if (account instanceof TransCardMobileOutput) {
                balance = ((TransCardMobileOutput) account).cardAvailableLimit;
            } else if (account instanceof ATMCardMobileOutput) {
                balance = ((ATMCardMobileOutput) account).cardAvailableLimit;
            }
            if (balance == null) {
                balance = BigDecimal.ZERO;
            }
            // With an amount of 250 and availableBalance 200, compareTo returns 1 and the check
            // fails; the message is read from messageSource at this moment when one is set.
            if (this.limit.compareTo(balance) > 0) {
                result.valid = false;
                result.message = this.messageSource != null ? this.messageSource.getValue() : this.errorMessage5;
                return result;
            } else {
                return result;
            }
        } else {
            result.valid = false;
            result.message = this.errorMessage5;
            return result;
        }
    }
}
