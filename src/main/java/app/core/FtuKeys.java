/*
 * Holds two first-time-use key strings; isFtuEnabled always returns false.
 */
package app.core;

public abstract class FtuKeys {
    public static String publicFtuKey = "PUBLIC_FTU_KEY";


    public static String spendingsFtuKey = "SPENDINGS_FTU_KEY";




    public static boolean isFtuEnabled() {
        return false;
    }
}
