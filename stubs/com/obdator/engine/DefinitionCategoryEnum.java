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
    PUAAdSDK
}
