/*
 * Eight mutable codes alternating "1" and "2", plus the two-letter direction codes "CA" and "AC".
 */
package app.core;

public final class CodeTable {
    /**
     * Odd-numbered names hold "1" and even-numbered names "2", so codeOne equals codeThree.
     */
    public static String codeOne = "1";
    public static String codeTwo = "2";
    public static String codeThree = "1";
    public static String codeFour = "2";
    public static String codeFive = "1";
    public static String codeSix = "2";
    public static String codeSeven = "1";
    public static String codeEight = "2";
    /** The virtual card money transfer's directions (TransactionVirtualCardMoneyTransfer). */
    public static String CARD_TO_ACCOUNT = "CA";
    public static String ACCOUNT_TO_CARD = "AC";
}
