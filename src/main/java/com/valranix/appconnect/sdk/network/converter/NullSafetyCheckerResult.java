/*
 * Immutable pair of a pass/fail flag and a message, produced by NullSafetyChecker. Invalid results
 * carry the description of the first failing field, while each valid() call creates a new instance
 * whose message is the fixed text "Valid".
 */
package com.valranix.appconnect.sdk.network.converter;

/**
 * Null safety check result holder.
 */
public final class NullSafetyCheckerResult {
    final private boolean validity;
    final private String message;

    public NullSafetyCheckerResult(final String message, final boolean valid) {
        this.validity = valid;
        this.message = message;
    }

    public static NullSafetyCheckerResult invalid(final String message) {
        return new NullSafetyCheckerResult(message, false);
    }

    public static NullSafetyCheckerResult valid() {
        return new NullSafetyCheckerResult("Valid", true);
    }

    public String getMessage() {
        return message;
    }

    public boolean isValid() {
        return validity;
    }
}
