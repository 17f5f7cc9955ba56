package com.midator.evserviceinterface.client.event;

import android.graphics.Point;

import com.midator.evserviceinterface.constants.EVEvents;

import java.math.BigDecimal;
import java.util.Map;

/**
 * Event class representing the details of a 'move target' event.
 */

public class EVMoveTargetEvent extends EVBaseEvent {

    /**
     * The map holds every event parameter as a string. The getters below convert them on each
     * call.
     */
    public EVMoveTargetEvent(Map<String,String> params) {
        super(params);
    }

    /**
     * Identifies whether the target should be visible.
     * @return true if the target should be shown, false otherwise.
     */
    public boolean isTargetVisible() {
        Integer i = getParamAsInteger(EVEvents.kTargetVisible);
        // A missing parameter means hidden. Only the exact value 1 shows the target, so 2 or -1
        // also hide it.
        return (i == null) ? false : (i == 1);
    }

    /**
     * Gets the position at which the target should be located.
     * @param frameWidth the width of the receiving frame- used to translate the normalized X position.
     * @param frameHeight the height of the receiving frame- used to translate the normalized Y position.
     * @return the position at which the target can be shown, according to the passed frame size.
     */
    public Point getPositionInWindow(int frameWidth, int frameHeight) {

        Point point = new Point();
        // Each product is truncated toward zero. For example, 0.5 × 1080 gives 540 and 0.9999 ×
        // 1080 gives 1079. A missing position reads as 0, which puts the point at the frame's
        // top-left edge.
        point.x = (int) (frameWidth * getNormalizedXPos());
        point.y = (int) (frameHeight * getNormalizedYPos());

        return point;
    }

    /**
     * Gets the normalized X coordinate of the target position.  To translate
     * into a particular view, multiply this value by the width of the view.
     * @return a normalized value of X position, or 0 if it is not present.
     */
    public float getNormalizedXPos() {
        BigDecimal decimal = getParamAsBigDecimal(EVEvents.kTargetXPos);
        // Converting to float can drop digits beyond float precision.
        return (decimal == null) ? 0f : decimal.floatValue();
    }

    /**
     * Gets the normalized Y coordinate of the target position.  To translate
     * into a particular view, multiply this value by the height of the view.
     * @return a normalized value of Y position, or 0 if it is not present.
     */
    public float getNormalizedYPos() {
        BigDecimal decimal = getParamAsBigDecimal(EVEvents.kTargetYPos);
        return (decimal == null) ? 0f : decimal.floatValue();
    }

    /**
     * Gets the time over which the target should animate to the desired point.
     * @return time, in milliseconds, over which the target is expected to move
     * to the desired point, or 0 if it is not present.
     */
    public int getAnimationMSDuration() {
        Integer i = getParamAsInteger(EVEvents.kTargetAnimationMSDuration);
        // A missing duration reads as 0.
        return (i == null) ? 0 : i;
    }
}
