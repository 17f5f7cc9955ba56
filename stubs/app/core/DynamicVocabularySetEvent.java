// Stand-in for the Nuance Nina SDK's DynamicVocabularySetEvent, which the files name in app.core (the SDK is not served
// by any registry), written from its callers in this project (SpeechEventDispatcher, VirtualAssistantActivity).
package app.core;

/**
 * A dynamic vocabulary the server took.
 */
public class DynamicVocabularySetEvent {
    public final long eventId;

    public DynamicVocabularySetEvent(long eventId) {
        this.eventId = eventId;
    }
}
