/*
 * Abstract holder whose only member is the UpdateEnum levels.
 */
package com.solrotro.android.utils;

public abstract class VersionUpdater {

    public enum UpdateEnum {
        NO_UPDATE,
        HAS_UPDATE,
        MUST_UPDATE,
    }

}
