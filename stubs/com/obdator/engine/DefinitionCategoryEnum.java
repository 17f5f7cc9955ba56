// Stand-in for the obdator engine SDK's DefinitionCategoryEnum, written from its callers in this
// project (RiskScorer counts detections by these categories).
package com.obdator.engine;

/**
 * The kind of threat a malware definition describes.
 */
public enum DefinitionCategoryEnum {
    Trojan,
    Adware,
    SystemMonitor,
    PUA,
    Worm,
    Rootkit,
    Spyware,
    Unclassified,
    PUAAdSDK;

    /** The category's number in the definitions and the cloud answers. */
    public int getValue() {
        return ordinal();
    }

    /** A potentially unwanted application (an ad SDK included), not malware. */
    public boolean isPUA() {
        return this == PUA || this == PUAAdSDK;
    }

    /** The category of a number; an unknown number is Unclassified. */
    public static DefinitionCategoryEnum fromValue(int value) {
        return value >= 0 && value < values().length ? values()[value] : Unclassified;
    }
}
