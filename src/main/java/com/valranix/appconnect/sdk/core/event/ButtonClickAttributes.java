package com.valranix.appconnect.sdk.core.event;

/**
 * {@link ButtonClickAttributes} provides attributes utility for button click events.
 * <p>
 * You can use this class to pass extra data about the event.
 * <p>
 * Use {@link ComponentTrackingAttributes} for common props.
 */
public final class ButtonClickAttributes extends ComponentTrackingAttributes {

    /**
     * Set button label.
     * @param label Text of label
     * @return Instance of current class.
     */
    public final ButtonClickAttributes setLabel(final String label) {
        // Stored under "label". A later setLabel, or any put with that key, replaces the value.
        this.putCustomAttribute(ComponentTrackingAttributeNames.LABEL.getAttributeName(), label);
        return this.self();
    }

    @Override
    public final ButtonClickAttributes self() {
        return this;
    }
}
