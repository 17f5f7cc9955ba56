package com.belvaza.video;

/**
 * The autocapture modes.
 *
 * @hide
 */
public enum AutocaptureMode {
    OFF,

    ON,


    OBSERVER;

    /**
     * Utility method that specifies the integer by an autocapture mode value.
     * @param value The integer value for {@link AutocaptureMode}.
     * @return The Autocapture mode enum by providing its integer representation.
     */
    public static AutocaptureMode fromValue(int value) {
        // Any integer other than 0, 1 or 2 gives null, so callers must check the result.
        switch (value) {
            case 0:
                return OFF;
            case 1:
                return ON;
            case 2:
                return OBSERVER;
            default:
                return null;
        }
    }

    /**
     * Gets the integer representation of an autocapture mode.
     * @return The integer value of the specified enum.
     */
    public final int getValue() {
        // This switch is keyed on declaration order, so reordering the constants changes the
        // numbers and breaks round trips through fromValue.
        switch (ordinal()) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                // Not reachable with three constants.
                return 0;
        }
    }
}
