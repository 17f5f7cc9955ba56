/*
 * Holds one mutable string key, cardDebtPaymentNoDataAccount.
 */
package app.core;

public final class CardDebtPaymentKeys {
    public static String cardDebtPaymentNoDataAccount = "CCLOGIN_CARD_DEBT_PAYMENT_NO_DATA_ACCOUNT";
}
