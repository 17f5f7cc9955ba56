/*
 * Keeps rate-limiting state in one SharedPreferences file: each day's event count is an int stored
 * under that day's start time in milliseconds written as a decimal string, and the block time is a
 * long stored under BLOCKED_DATE_KEY in the same key space. Reads rebuild RecentEventCount items
 * by scanning every entry, skipping the block key and any entry that does not parse, and the total
 * is summed over that scan. Counting is read-modify-write: a caller reads a day's count with
 * getRecentEventCount and writes the new total back with putRecentEventCount. Every write goes
 * through apply(), which updates memory at once and writes to disk later.
 */
package com.valranix.appconnect.sdk.core.event;

import android.content.SharedPreferences;

import com.valranix.appconnect.sdk.AppConnectSharedPreferencesProvider;
import com.valranix.appconnect.sdk.internal.RecentEventCount;
import com.valranix.appconnect.sdk.util.AppConnectPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * An implementation of shared preferences which will be used for the operations
 * related to event count for rate limiting.
 */
public class RateLimitingPreferences extends AppConnectPreferences implements RateLimitingContainer {

    public RateLimitingPreferences(
            AppConnectSharedPreferencesProvider sharedPreferencesProvider,
            String fileName) {

        super(sharedPreferencesProvider, fileName);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public long getBlockedDateMillis() {
        // Until a block time has been stored, this returns INVALID_BLOCKED_DATE (-1).
        return getPreferences().getLong(BLOCKED_DATE_KEY, RateLimitingContainer.INVALID_BLOCKED_DATE);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getRecentEventCount(long dateInMillis) {
        // The key is the millis as text, so 86400000 is looked up as "86400000"; a day with no
        // entry counts as 0.
        return getPreferences().getInt(String.valueOf(dateInMillis), 0);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<RecentEventCount> getRecentEventCountList() {
        final Map<String, ?> preferencesMap = getPreferences().getAll();
        // The capacity counts every entry, including the block key, so it can be one larger than
        // the result.
        final List<RecentEventCount> recentEventCountList = new ArrayList<>(preferencesMap.size());

        for (final Map.Entry<String, ?> entry : preferencesMap.entrySet()) {
            // BLOCKED_DATE_KEY is considered as invalid recentEventCount item.
            if (entry.getKey().equals(BLOCKED_DATE_KEY)) {
                continue;
            }

            final long date;
            final int count;
            try {
                // A non-numeric key makes parseLong throw, and a value that is not an Integer
                // makes the int cast throw; the catch below skips both kinds of entry.
                date = Long.parseLong(entry.getKey());
                count = (int) entry.getValue();
            } catch (NumberFormatException | ClassCastException ignored) {
                // If an invalid (unparsable) entry has been inserted into sharedPreferences,
                // an exception will be thrown. Just skip the entry and continue without it.
                continue;
            }

            recentEventCountList.add(new RecentEventCount(date, count));
        }

        return recentEventCountList;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getTotalEventCountFrom(long fromDateInMillis) {
        int totalEventCount = 0;

        for (final RecentEventCount recentEventCount : getRecentEventCountList()) {
            // The bound is inclusive: with counts 2, 3 and 4 stored at 0, 86400000 and 172800000,
            // a start of 86400000 gives 3 + 4 = 7.
            if (recentEventCount.getDate() >= fromDateInMillis) {
                totalEventCount += recentEventCount.getCount();
            }
        }

        return totalEventCount;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void clearRecentEventCountsList() {
        // The block time is read before clear() because clear() removes every key. The editor runs
        // clear() before the puts, so the rewritten key survives. If no block time was stored, -1
        // is written back, and later reads still return -1.
        final long blockedDate = getPreferences().getLong(BLOCKED_DATE_KEY, RateLimitingContainer.INVALID_BLOCKED_DATE);
        getPreferences().edit().clear()
                .putLong(BLOCKED_DATE_KEY, blockedDate).apply();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void putBlockedDateInMillis(long blockedDateInMillis) {
        getPreferences().edit()
                .putLong(BLOCKED_DATE_KEY, blockedDateInMillis).apply();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void putRecentEventCount(long dateInMillis, int eventCount) {
        // This overwrites the day's value and does not add to it, so the caller must pass the full
        // new count.
        getPreferences().edit().putInt(
                String.valueOf(dateInMillis),
                eventCount
        ).apply();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void removeOldEventCounts(List<RecentEventCount> recentEventCountList) {
        // All removals share one editor and take effect in a single apply(); an empty list applies
        // no changes.
        SharedPreferences.Editor editor = getPreferences().edit();
        for (RecentEventCount recentEventCount : recentEventCountList) {
            editor.remove(String.valueOf(recentEventCount.getDate()));
        }
        editor.apply();
    }

    @Override
    public String getFileName() {
        return "c8da4660983b7dc814d3ae1367bd6fab73405d03";
    }
}
