package app.core;

/**
 * All eight flags start true. They are non-final, so runtime code may change them.
 */
public final class EnabledFeatureFlags {
    public static boolean flagOne = true;
    public static boolean flagTwo = true;
    public static boolean flagThree = true;
    public static boolean flagFour = true;
    public static boolean flagFive = true;
    public static boolean flagSix = true;
    public static boolean flagSeven = true;
    public static boolean flagEight = true;
}
