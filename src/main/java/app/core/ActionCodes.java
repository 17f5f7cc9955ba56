/*
 * Holds two mutable single-letter codes, editCode and hiddenCode.
 */
package app.core;

public final class ActionCodes {
    public static String editCode = "E";
    public static String hiddenCode = "H";
}
