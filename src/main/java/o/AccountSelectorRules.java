package o;

import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.pfm.output.accountsandproducts.OtherBankProviderMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.OtherBankTransAccountMobileOutput;

/**
 * What the sender account selector of a transfer holds: an account at another bank (or another
 * bank to connect) makes the transfer an other-bank transfer.
 */
public final class AccountSelectorRules {
    private AccountSelectorRules() {
    }

    public static boolean isOtherBankAccountSelected(AccountSelectorView selector) {
        Object selected = selector == null ? null : selector.getDataObject();
        return selected instanceof OtherBankTransAccountMobileOutput || selected instanceof OtherBankProviderMobileOutput;
    }
}
