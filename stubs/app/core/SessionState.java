// Stand-in for the Nuance Nina SDK's SessionState, which the files name in app.core (the SDK is not served
// by any registry), written from its callers in this project (SpeechEventDispatcher, VirtualAssistantActivity).
package app.core;

/**
 * The state of the speech session the dispatcher reports for.
 */
public class SessionState {
}
