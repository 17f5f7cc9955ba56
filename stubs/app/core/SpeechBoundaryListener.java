// Stand-in for the Nuance Nina SDK's SpeechBoundaryListener, which the files name in app.core (the SDK is not served
// by any registry), written from its callers in this project (SpeechEventDispatcher, VirtualAssistantActivity).
package app.core;

/**
 * Told when the user starts and stops speaking.
 */
public interface SpeechBoundaryListener {

    void onStartOfSpeech(StartOfSpeechEvent startOfSpeechEvent);

    void onEndOfSpeech(EndOfSpeechEvent endOfSpeechEvent);
}
