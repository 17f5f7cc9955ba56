/*
 * Eight mutable feature flags, all starting true, with the same names as DisabledFeatureFlags,
 * whose flags all start false.
 */
package app.core;

public final class EnabledFeatureFlags {
    public static boolean calendarReminders = true;
    public static boolean activityFeed = true;
    public static boolean goalTracker = true;
    public static boolean financialSummary = true;
    public static boolean spendingEarning = true;
    public static boolean accountBalances = true;
    public static boolean myAccounts = true;
    public static boolean transCards = true;
}
