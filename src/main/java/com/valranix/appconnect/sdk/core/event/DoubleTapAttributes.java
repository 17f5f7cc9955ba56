package com.valranix.appconnect.sdk.core.event;

import com.valranix.appconnect.sdk.autocollect.gesture.TouchPoint;

/**
 * Component attributes for a double tap, plus the touch point.
 */
public final class DoubleTapAttributes extends ComponentTrackingAttributes {

    /**
     * Touch point coordinates of the event.
     *
     * @param touchPoint Coordinates of the double tap action
     * @return This instance for chaining.
     */
    public final ComponentTrackingAttributes setTouchPoint(
        final TouchPoint touchPoint
    ) {
        // The return type is the base class, so chain any DoubleTapAttributes-only calls before
        // this one.
        putCustomAttribute(ComponentTrackingAttributeNames.TOUCH_POINT.getAttributeName(), touchPoint);
        return self();
    }

    @Override
    public final DoubleTapAttributes self() {
        return this;
    }
}
