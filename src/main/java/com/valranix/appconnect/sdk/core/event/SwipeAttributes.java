package com.valranix.appconnect.sdk.core.event;

import com.valranix.appconnect.sdk.autocollect.gesture.TouchPoint;

/**
 * Represents attributes to be used when tracking swipe events.
 */
public final class SwipeAttributes extends ComponentTrackingAttributes {

    /**
     * @param start The coordinates of the start of the swipe gesture.
     * @param end   The coordinates of the end of the swipe gesture.
     */
    public final ComponentTrackingAttributes setSwipePoints(TouchPoint start, TouchPoint end) {
        // Start and end points are stored under separate keys as the TouchPoint objects given.
        putCustomAttribute(ComponentTrackingAttributeNames.SWIPE_START.getAttributeName(), start);
        putCustomAttribute(ComponentTrackingAttributeNames.SWIPE_END.getAttributeName(), end);
        return self();
    }

    @Override
    public final SwipeAttributes self() {
        return this;
    }
}
