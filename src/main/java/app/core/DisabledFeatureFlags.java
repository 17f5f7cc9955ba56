package app.core;

/**
 * All eight flags start false. They are non-final, so runtime code may change them.
 */
public final class DisabledFeatureFlags {
    public static boolean flagOne = false;
    public static boolean flagTwo = false;
    public static boolean flagThree = false;
    public static boolean flagFour = false;
    public static boolean flagFive = false;
    public static boolean flagSix = false;
    public static boolean flagSeven = false;
    public static boolean flagEight = false;
}
