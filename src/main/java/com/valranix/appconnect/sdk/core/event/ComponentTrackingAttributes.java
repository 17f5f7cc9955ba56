package com.valranix.appconnect.sdk.core.event;

import com.valranix.appconnect.sdk.autocollect.component.Coordinates;
import com.valranix.appconnect.sdk.internal.CustomAttributeBuilder;

import java.util.Map;

/**
 * Base for attribute sets that describe a tracked UI component. Any key named in
 * ComponentTrackingAttributeNames is reserved for the setters below.
 */
public abstract class ComponentTrackingAttributes extends CustomAttributeBuilder<ComponentTrackingAttributes> {

    /**
     * Set only by setScreenTrackingAttributes and never reset in this class. Because it is public,
     * other code can also change it.
     */
    public boolean screenTrackingAttributesSet = false;

    @Override
    public boolean isKeyReserved(final String key) {
        // Linear scan with an exact, case-sensitive match. A null key matches nothing and is
        // reported as not reserved.
        final ComponentTrackingAttributeNames[] componentTrackingAttributeNames = ComponentTrackingAttributeNames.values();

        for (final ComponentTrackingAttributeNames componentTrackingAttributeName : componentTrackingAttributeNames) {
            if (componentTrackingAttributeName.getAttributeName().equals(key)) {
                return true;
            }
        }

        return false;
    }

    public boolean isScreenTrackingAttributesSet() {
        return screenTrackingAttributesSet;
    }

    /**
     * Sets the extracted Accessibility Label of the component.
     *
     * @param accessibilityLabel The accessibility label that is extracted from the component.
     * @return This instance for chaining.
     */
    public ComponentTrackingAttributes setAccessibilityLabel(final String accessibilityLabel) {
        putCustomAttribute(ComponentTrackingAttributeNames.ACCESSIBILITY_LABEL.getAttributeName(), accessibilityLabel);
        return self();
    }

    /**
     * Sets the name of the component.
     *
     * @param className The name of the component.
     * @return This instance for chaining.
     */
    public ComponentTrackingAttributes setClassName(final String className) {
        putCustomAttribute(ComponentTrackingAttributeNames.CLASS_NAME.getAttributeName(), className);
        return self();
    }

    /**
     * Sets the component id of the component if such id exists.
     *
     * @param componentId The component id of the component.
     * @return This instance for chaining.
     */
    public ComponentTrackingAttributes setComponentId(final String componentId) {
        putCustomAttribute(ComponentTrackingAttributeNames.COMPONENT_ID.getAttributeName(), componentId);
        return self();
    }

    /**
     * Sets the coordinates of the component.
     *
     * @param coordinates The coordinates of the component.
     * @return This instance for chaining.
     */
    public ComponentTrackingAttributes setCoordinates(final Coordinates coordinates) {
        putCustomAttribute(ComponentTrackingAttributeNames.COORDINATES.getAttributeName(), coordinates);
        return self();
    }

    /**
     * Sets the screen tracking attributes for this component.
     *
     * @param screenTrackingAttributes screen tracking attributes which will be merged into this
     *                                 instance.
     * @return This instance for chaining.
     */
    public ComponentTrackingAttributes setScreenTrackingAttributes(
        final ScreenTrackingAttributes screenTrackingAttributes
    ) {
        // A null argument throws here, before anything is copied.
        final Map<String, Object> attributes = screenTrackingAttributes.getAttributes();

        // Each entry goes through putCustomAttribute, the same path the setters use.
        for (final Map.Entry<String, Object> entry : attributes.entrySet()) {
            putCustomAttribute(entry.getKey(), entry.getValue());
        }

        // Set even when the merged map was empty. It records that the call happened, not that any
        // attributes were added.
        screenTrackingAttributesSet = true;

        return self();
    }

    @Override
    public String toString() {
        // Only the attribute map is printed. The flag is left out.
        return String.valueOf(getAttributes());
    }
}
