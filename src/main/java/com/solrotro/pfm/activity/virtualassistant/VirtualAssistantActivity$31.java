package com.solrotro.pfm.activity.virtualassistant;

/**
 * Runnable wrapper whose only action is to call the activity's drawMicrophoneProgress, so that
 * call can run as a task.
 */
final class VirtualAssistantActivity$31 implements Runnable {
    final VirtualAssistantActivity activity;
    
    VirtualAssistantActivity$31(final VirtualAssistantActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        this.activity.drawMicrophoneProgress();
    }
}
