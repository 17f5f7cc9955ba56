package com.valranix.appconnect.sdk.core.event;

import com.valranix.appconnect.sdk.autocollect.gesture.TouchPoint;

/**
 * Represents attributes to be used when tracking touch events.
 */
public final class TouchAttributes extends ComponentTrackingAttributes {

    /**
     * @param touchPoint The coordinates of the touch.
     */
    public final TouchAttributes setTouchPoint(TouchPoint touchPoint) {
        // The coordinates are stored under a single key as the TouchPoint object given.
        putCustomAttribute(ComponentTrackingAttributeNames.TOUCH_POINT.getAttributeName(), touchPoint);
        return self();
    }

    @Override
    public final TouchAttributes self() {
        return this;
    }
}
