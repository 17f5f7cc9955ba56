package com.solrotro.pfm.activity.virtualassistant;

import android.view.View;

final class VirtualAssistantActivity$16 implements View.OnClickListener {
    final VirtualAssistantActivity activity;
    
    VirtualAssistantActivity$16(final VirtualAssistantActivity activity) {
        this.activity = activity;
    }
    
    public final void onClick(final View view) {
        // Clears speechPending and sets textSubmitted before branching, so both paths see the
        // same state.
        this.activity.speechPending = false;
        this.activity.idleAfterPrompt();
        this.activity.cancelPendingNavigation(false);
        this.activity.textSubmitted = true;
        // In voice mode enterKeyboardMode runs. In keyboard mode hideKeyboard runs instead.
        if (!this.activity.keyboardMode) {
            this.activity.enterKeyboardMode();
            return;
        }
        this.activity.hideKeyboard();
    }
}
