/*
 * Declares the abstract license view that callers query for its type, key code, disabled or valid
 * state, and SDK capability.
 */
package com.obdator.engine.common;

public abstract class LicenseInfo {
    public enum LicenseType {
        Free,
        Trial,
        Paid,
        Complete,
        Disabled
    }

    public abstract LicenseType getType();

    public abstract String getKeycode();

    public abstract boolean isDisabled();

    public abstract boolean isValid();

    public abstract boolean isSdkCapable();
}
