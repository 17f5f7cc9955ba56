package com.valranix.appconnect.sdk.core.event;

import com.valranix.appconnect.sdk.internal.RecentEventCount;

import java.util.List;

/**
 * An interface for operations related to event count and blockade for
 * rate limiting feature.
 */
public interface RateLimitingContainer {

    /**
     * Sentinel for "no blockade stored". Real blocked dates are epoch milliseconds, so they fall
     * outside this negative value.
     */
    long INVALID_BLOCKED_DATE = -1;

    /**
     * The blocked date lives in the same store as the per-day counts, whose keys are decimal
     * dates. This key does not parse as a long, so readers must skip it explicitly when listing
     * counts.
     */
    String BLOCKED_DATE_KEY = "138268afbc36f1e8284f816a073e6759c95f3218";

    /**
     * Returns the date in milliseconds since epoch when the SDK was blocked.
     *
     * @return The date in milliseconds or {@link #INVALID_BLOCKED_DATE} if it was not blocked.
     */
    long getBlockedDateMillis();

    /**
     * Returns the current event count for the provided day so that the count for that specific
     * day can be incremented.
     *
     * @param dateInMillis The start of date, in milliseconds, in which the event count will be updated.
     * @return The current number of events for the day or 0 if it was not found.
     */
    int getRecentEventCount(long dateInMillis);

    /**
     * Returns the recent event counts for each day.
     *
     * @return The recent event count for each day.
     */
    List<RecentEventCount> getRecentEventCountList();

    /**
     * Returns the total number of events from the provided date in milliseconds to the current day.
     *
     * @param fromDateInMillis The date in milliseconds, included in the result.
     * @return The total number of events from the provided date.
     */
    int getTotalEventCountFrom(long fromDateInMillis);

    /**
     * Removes all the event counts except the {@link #BLOCKED_DATE_KEY}.
     */
    void clearRecentEventCountsList();

    /**
     * Puts the provided date in milliseconds into {@link #BLOCKED_DATE_KEY}.
     *
     * @param blockedDateInMillis The blocked date in milliseconds.
     */
    void putBlockedDateInMillis(long blockedDateInMillis);

    /**
     * Puts the provided event count for the provided day so that the count for that day
     * can be incremented.
     *
     * @param dateInMillis The start of date, in milliseconds, in which the event count will be updated.
     * @param eventCount   The number of events that occurred in the day.
     */
    void putRecentEventCount(long dateInMillis, int eventCount);

    /**
     * Removes the date keys for the provided recent event count entries.
     *
     * @param recentEventCountList The old event counts to be removed.
     */
    void removeOldEventCounts(List<RecentEventCount> recentEventCountList);
}
