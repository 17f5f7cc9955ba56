package com.valranix.appconnect.sdk.core.event;

/**
 * Represents attributes to be used when tracking toggle change events.
 */
public final class ToggleChangeAttributes extends ComponentTrackingAttributes {

    /**
     * @param isChecked true if the toggle is checked after the change has occurred, false otherwise.
     */
    public final ToggleChangeAttributes setIsChecked(boolean isChecked) {
        // Records the state after the change, so a toggle switched on reports true.
        putCustomAttribute(ComponentTrackingAttributeNames.IS_CHECKED.getAttributeName(), isChecked);
        return self();
    }

    /**
     * @param label The label of the view.
     */
    public final ToggleChangeAttributes setLabel(String label) {
        // The label is stored as given; no truncation is applied here, unlike screen labels.
        putCustomAttribute(ComponentTrackingAttributeNames.LABEL.getAttributeName(), label);
        return self();
    }

    @Override
    public final ToggleChangeAttributes self() {
        return this;
    }
}
