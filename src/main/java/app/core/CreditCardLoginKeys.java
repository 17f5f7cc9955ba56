/*
 * Holds one mutable string key, creditCardDetailFlag.
 */
package app.core;

public final class CreditCardLoginKeys {
    public static String creditCardDetailFlag = "CCLOGIN_LOGIN_CREDIT_CARD_DETAIL_FLAG";
}
