// Stand-in for the Nuance Nina SDK's SpeechInterpreter (the kinds of interpretation; the SDK is not served by any registry), written
// from its callers in this project (VirtualAssistantActivity).
package com.nuance.nina.mmf;

/**
 * The interpreter's request kinds; c is the name the callers use for them.
 */
public final class SpeechInterpreter {

    public enum c {
        RECOGNITION,
        RECOGNITION_AND_MEANING
    }

    private SpeechInterpreter() {
    }
}
