/*
 * Returns true when an amount lies within the available balance but above availableBalance minus
 * singleAccountLimit: with 1000 available and a 200 limit, 900 gives true, while 800, 1200 and
 * zero give false.
 */
package app.core;

import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;

import java.math.BigDecimal;

public final class BalanceLimitChecker {
    public static boolean exceedsSingleTransferLimit(BigDecimal amount, TransAccountMobileOutput account) {
        if (amount.compareTo(BigDecimal.ZERO) == 0) {
            return false;
        }
        if (amount.compareTo(account.availableBalance) == 1) {
            return false;
        }
        return amount.compareTo(account.availableBalance.subtract(account.singleAccountLimit)) == 1;
    }
}
