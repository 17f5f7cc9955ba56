/*
 * Eight mutable feature flags, all starting false, with the same names as the flags in
 * EnabledFeatureFlags, where each starts true.
 */
package app.core;

public final class DisabledFeatureFlags {
    public static boolean calendarReminders = false;
    public static boolean activityFeed = false;
    public static boolean goalTracker = false;
    public static boolean financialSummary = false;
    public static boolean spendingEarning = false;
    public static boolean accountBalances = false;
    public static boolean myAccounts = false;
    public static boolean transCards = false;
}
