// Stand-in for the Nuance Nina SDK's RecognitionSettings (which the files name in core; the SDK is not served by any registry), written
// from its callers in this project (VirtualAssistantActivity).
package core;

/**
 * How a recognition listens (the configuration's defaults).
 */
public class RecognitionSettings {
}
