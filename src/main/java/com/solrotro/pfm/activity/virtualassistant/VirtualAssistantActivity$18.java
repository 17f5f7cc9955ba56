package com.solrotro.pfm.activity.virtualassistant;

import android.view.View;

/**
 * Click listener that forwards every click to the activity's onMicrophoneClicked handler,
 * whichever view was clicked.
 */
final class VirtualAssistantActivity$18 implements View.OnClickListener {
    final VirtualAssistantActivity activity;
    
    VirtualAssistantActivity$18(final VirtualAssistantActivity activity) {
        this.activity = activity;
    }
    
    public final void onClick(final View view) {
        this.activity.onMicrophoneClicked();
    }
}
