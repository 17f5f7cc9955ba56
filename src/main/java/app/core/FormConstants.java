/*
 * Mixed mutable string and int constants; kCode and kKeyCode both hold "K", and alphabetSize is
 * 26.
 */
package app.core;

public final class FormConstants {
    public static String hCode = "H";
    public static String kCode = "K";
    public static String kKeyCode = "K";
    public static int letterLCode = 108;
    public static int letterMCode = 109;
    public static String lCode = "L";
    public static String oneCode = "1";
    public static String sicilKey = "Sicil";
    public static int alphabetSize = 26;
}
