package com.solrotro.pfm.activity.virtualassistant;

import android.view.View;

final class VirtualAssistantActivity$16 implements View.OnClickListener {
    final VirtualAssistantActivity activity;
    
    VirtualAssistantActivity$16(final VirtualAssistantActivity activity) {
        this.activity = activity;
    }
    
    public final void onClick(final View view) {
        // Clears speechPaused and sets awaitingResponse before branching, so both paths see the
        // same state.
        this.activity.speechPending = false;
        this.activity.idleAfterPrompt();
        VirtualAssistantActivity.access$13400(this.activity);
        this.activity.awaitingResponse = true;
        // In voice mode access$13500 runs. In keyboard mode access$15400 runs instead.
        if (!this.activity.keyboardMode) {
            this.activity.enterKeyboardMode();
            return;
        }
        this.activity.hideKeyboard();
    }
}
