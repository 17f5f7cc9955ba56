package com.valranix.appconnect.sdk.util;

import com.valranix.appconnect.sdk.util.time.CurrentTimeProvider;

/**
 * Utility methods for notification id generation
 */
public final class NotificationIdUtil {

    /**
     * Generates a notification id
     *
     * @param notificationTag   Tag name of the android notification
     * @param pushMessageId     {@code id} value of the push notification
     * @param currentTimeProvider               currentTimeProvider that provides the current time
     * @return notification id
     */
    public static int generateNotificationId(final String notificationTag, final String pushMessageId, final CurrentTimeProvider currentTimeProvider) {
        // Epoch millis modulo Integer.MAX_VALUE fits an int and is non-negative for times after
        // the epoch.
        if (TextUtils.isEmpty(notificationTag) && TextUtils.isEmpty(pushMessageId)) {
            // If *both* tag and id not supplied by push, use time since epoch
            return (int) (currentTimeProvider.getTimeInMillis() % Integer.MAX_VALUE);
        }

        // At least one value is non-empty here. Empty non-null values still join the hash, so tag
        // "" with id "a" hashes like "a". Tag "a" with id "bc" equals tag "ab" with id "c".
        if (pushMessageId == null) {
            return notificationTag.hashCode();

        } else if (notificationTag == null) {
            return pushMessageId.hashCode();

        } else {
            return (notificationTag + pushMessageId).hashCode();
        }
    }
}
