// Stand-in for the Nuance Nina SDK's EnergyLevelListener, which the files name in app.core (the SDK is not served
// by any registry), written from its callers in this project (SpeechEventDispatcher, VirtualAssistantActivity).
package app.core;

import com.nuance.nina.mmf.listeners.EnergyLevel;

/**
 * Told the microphone level while recording.
 */
public interface EnergyLevelListener {

    void onEnergyLevel(EnergyLevel energyLevel);
}
