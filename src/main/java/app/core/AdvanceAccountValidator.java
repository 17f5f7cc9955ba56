package app.core;

import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;

import java.math.BigDecimal;
import java.util.List;

/**
 * The salary institution-code definition's advance account (overdraft use) check: it passes only
 * while one of the accounts chosen on the page has an overdraft limit (an available balance above
 * its balance). The page hands in the accounts it holds when the check runs.
 */
public final class AdvanceAccountValidator extends Validator {

    /** The accounts chosen on the page when the check runs. */
    public interface SelectedAccounts {
        List<TransAccountMobileOutput> getSelectedAccounts();
    }

    private final SelectedAccounts selectedAccounts;

    public AdvanceAccountValidator(List<TransAccountMobileOutput> accounts, String errorMessage, SelectedAccounts selectedAccounts) {
        super(errorMessage);
        this.selectedAccounts = selectedAccounts;
    }

    @Override
    public Validator.ValidationResult validateNotEmpty(String value) {
        Validator.ValidationResult ret = new Validator.ValidationResult();
        ret.valid = false;
        for (TransAccountMobileOutput account : selectedAccounts.getSelectedAccounts()) {
            if (account.availableBalance != null && account.balance != null
                    && account.availableBalance.subtract(account.balance).compareTo(BigDecimal.ZERO) > 0) {
                ret.valid = true;
            }
        }
        ret.message = ret.valid ? null : errorMessage;
        return ret;
    }
}
