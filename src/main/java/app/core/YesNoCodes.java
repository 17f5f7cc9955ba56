/*
 * Mutable single-letter codes: "S" for yesCode and "N" for noCode.
 */
package app.core;

public final class YesNoCodes {
    public static String yesCode = "S";
    public static String noCode = "N";
}
