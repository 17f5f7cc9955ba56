package com.solrotro.pfm.activity.virtualassistant;

/**
 * Runnable that sets the microphone button layout back to enabled when run and changes no other
 * view or state.
 */
final class VirtualAssistantActivity$30 implements Runnable {
    final VirtualAssistantActivity activity;
    
    VirtualAssistantActivity$30(final VirtualAssistantActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        this.activity.microphoneButtonLayout.setEnabled(true);
    }
}
