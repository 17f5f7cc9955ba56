/*
 * Fifteen mutable static single-letter codes; several letters repeat, with "I" held by the first,
 * fifth and fourteenth fields, "H" by the second and thirteenth, and "P" by the third and
 * fifteenth.
 */
package app.core;

public final class ActionCodeTable {
    public static String firstCode = "I";
    public static String secondCode = "H";
    public static String thirdCode = "P";
    public static String fourthCode = "B";
    public static String fifthCode = "I";
    public static String sixthCode = "R";
    public static String seventhCode = "O";
    public static String eighthCode = "A";
    public static String ninthCode = "W";
    public static String tenthCode = "C";
    public static String eleventhCode = "F";
    public static String twelfthCode = "D";
    public static String thirteenthCode = "H";
    public static String fourteenthCode = "I";
    public static String fifteenthCode = "P";
}
