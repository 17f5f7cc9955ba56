package com.valranix.appconnect.sdk.core.event;

/**
 * Represents attributes to be used when tracking text change events.
 */
public final class TextChangeAttributes extends ComponentTrackingAttributes {

    /**
     * @param placeHolder The placeholder of the view.
     */
    public final TextChangeAttributes setPlaceholder(String placeHolder) {
        // The placeholder is stored as given; no truncation is applied here, unlike screen labels.
        putCustomAttribute(ComponentTrackingAttributeNames.PLACEHOLDER.getAttributeName(), placeHolder);
        return self();
    }

    /**
     * @param textValue The text value which was changed.
     */
    public final TextChangeAttributes setTextValue(String textValue) {
        // Holds the text after the change, stored as given.
        putCustomAttribute(ComponentTrackingAttributeNames.TEXT_VALUE.getAttributeName(), textValue);
        return self();
    }

    @Override
    public final TextChangeAttributes self() {
        return this;
    }
}
