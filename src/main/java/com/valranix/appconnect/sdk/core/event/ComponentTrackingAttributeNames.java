package com.valranix.appconnect.sdk.core.event;

/**
 * Possible component tracking attribute names.
 */

public enum ComponentTrackingAttributeNames {

    /**
     * Attribute name for view id.
     */
    VIEW_ID("viewId"),

    /**
     * Attribute name for view label.
     */
    VIEW_LABEL("viewLabel"),

    /**
     * Attribute name for view class.
     */
    VIEW_CLASS("viewClass"),

    /**
     * Attribute name for component id.
     */
    COMPONENT_ID("componentId"),

    /**
     * Attribute name for class name.
     */
    CLASS_NAME("className"),

    /**
     * Attribute name for label.
     */
    LABEL("label"),

    /**
     * Attribute name for accessibility label.
     */
    ACCESSIBILITY_LABEL("accessibilityLabel"),

    /**
     * Attribute name for coordinates.
     */
    COORDINATES("coordinates"),

    /**
     * Attribute name for isChecked.
     */
    IS_CHECKED("isChecked"),

    /**
     * Attribute name for placeholder.
     */
    PLACEHOLDER("placeholder"),

    /**
     * Attribute key name for touch point.
     */
    TOUCH_POINT("touchPoint"),

    /**
     * Attribute key name for text field's current value.
     */
    TEXT_VALUE("value"),

    /**
     * Attribute key name for swipe origin coordinates.
     */
    SWIPE_START("swipeStartPoint"),

    /**
     * Attribute key name for swipe end coordinates.
     */
    SWIPE_END("swipeEndPoint");

    /**
     * The key written into attributes. The string, not the constant name, is sent: TEXT_VALUE
     * becomes "value" and SWIPE_START becomes "swipeStartPoint". Changing a string changes the key
     * for every event using that constant.
     */
    public final String attributeName;

    /**
     * Constructor for attribute names
     *
     * @param attributeName name of the attribute
     */
    ComponentTrackingAttributeNames(final String attributeName) {
        this.attributeName = attributeName;
    }

    /**
     * Gets the name of the attribute to be used
     * in other validators/sdks etc.
     *
     * @return attribute name corresponding to other validations.
     */
    public final String getAttributeName() {
        return this.attributeName;
    }
}
