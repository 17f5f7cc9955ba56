// Stand-in for the Nuance Nina SDK's EnergyLevel (an event of its listeners; the SDK is not served by any registry), written from
// its callers in this project (SpeechEventDispatcher, VirtualAssistantActivity).
package com.nuance.nina.mmf.listeners;

/**
 * The microphone's audio level while recording: ˊ the event id, ˋ the level.
 */
public class EnergyLevel {
    public final long ˊ;
    public final float ˋ;

    public EnergyLevel(long eventId, float level) {
        this.ˊ = eventId;
        this.ˋ = level;
    }
}
