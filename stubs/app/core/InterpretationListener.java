// Stand-in for the Nuance Nina SDK's InterpretationListener, which the files name in app.core (the SDK is not served
// by any registry), written from its callers in this project (SpeechEventDispatcher, VirtualAssistantActivity).
package app.core;

import com.nuance.nina.mmf.listeners.Interpretation;
import com.nuance.nina.mmf.listeners.InterpretationError;

/**
 * Told what the server understood, or why it could not.
 */
public interface InterpretationListener {

    void onInterpretation(Interpretation interpretation);

    void onInterpretationError(InterpretationError interpretationError);
}
