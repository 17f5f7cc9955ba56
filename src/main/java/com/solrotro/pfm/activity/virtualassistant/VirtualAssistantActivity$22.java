package com.solrotro.pfm.activity.virtualassistant;

/**
 * Runnable that hides the keyboard and idles the activity after a prompt, then adds and clears the
 * same window flag, one call after the other.
 */
final class VirtualAssistantActivity$22 implements Runnable {
    final VirtualAssistantActivity activity;
    
    VirtualAssistantActivity$22(final VirtualAssistantActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        this.activity.hideKeyboard();
        this.activity.idleAfterPrompt();
        this.activity.getWindow().addFlags(128);
        this.activity.getWindow().clearFlags(128);
    }
}
