/*
 * Decides whether a transfer amount would cut into the part of an account's balance reserved by
 * its single-account limit.
 */
package app.core;

import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;

import java.math.BigDecimal;

public final class LimitChecker {
    /**
     * Zero, or an amount above the available balance, yields false. Otherwise the result is true
     * when the amount exceeds balance minus limit. Example: with balance 1000 and limit 200, an
     * amount of 900 exceeds 800 and returns true, 700 returns false, and 1100 returns false.
     */
    public static boolean isOverSingleAccountLimit(BigDecimal amount, TransAccountMobileOutput account) {
        if (amount.compareTo(BigDecimal.ZERO) == 0) {
            return false;
        }
        if (amount.compareTo(account.availableBalance) == 1) {
            return false;
        }
        return amount.compareTo(account.availableBalance.subtract(account.singleAccountLimit)) == 1;
    }
}
