// Stand-in for the Nuance Nina SDK's DynamicVocabularyListener, which the files name in app.core (the SDK is not served
// by any registry), written from its callers in this project (SpeechEventDispatcher, VirtualAssistantActivity).
package app.core;

import com.nuance.nina.mmf.listeners.DynamicVocabularyError;

/**
 * Told whether the server took a dynamic vocabulary.
 */
public interface DynamicVocabularyListener {

    void onDynamicVocabularySet(DynamicVocabularySetEvent dynamicVocabularySetEvent);

    void onDynamicVocabularyError(DynamicVocabularyError dynamicVocabularyError);
}
