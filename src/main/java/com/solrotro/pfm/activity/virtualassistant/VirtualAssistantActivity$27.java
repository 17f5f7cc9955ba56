package com.solrotro.pfm.activity.virtualassistant;

/**
 * Runnable that re-enables the keyboard button, the microphone layout and the hint button, and
 * restores full opacity on the keyboard and hint buttons, undoing the state set by
 * VirtualAssistantActivity$32.
 */
final class VirtualAssistantActivity$27 implements Runnable {
    final VirtualAssistantActivity activity;
    
    VirtualAssistantActivity$27(final VirtualAssistantActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        this.activity.keyboardButton.setEnabled(true);
        this.activity.keyboardButton.setAlpha(1.0f);
        this.activity.microphoneButtonLayout.setEnabled(true);
        this.activity.hintButton.setEnabled(true);
        this.activity.hintButton.setAlpha(1.0f);
    }
}
