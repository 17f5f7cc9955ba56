package com.solrotro.pfm.activity.virtualassistant;

/**
 * Runnable that disables the keyboard button, the microphone layout and the hint button.
 */
final class VirtualAssistantActivity$32 implements Runnable {
    /**
     * When true, the hint and keyboard buttons are also set to half opacity; when false, their
     * opacity is left unchanged.
     */
    final boolean dimButtons;
    final VirtualAssistantActivity activity;
    
    VirtualAssistantActivity$32(final VirtualAssistantActivity activity, final boolean dimButtons) {
        this.activity = activity;
        this.dimButtons = dimButtons;
    }
    
    @Override
    public final void run() {
        this.activity.keyboardButton.setEnabled(false);
        this.activity.microphoneButtonLayout.setEnabled(false);
        this.activity.hintButton.setEnabled(false);
        if (this.dimButtons) {
            this.activity.hintButton.setAlpha(0.5f);
            this.activity.keyboardButton.setAlpha(0.5f);
        }
    }
}
