/*
 * Runnable that, when run, switches the activity's microphone mouth image to one fixed drawable
 * resource and changes nothing else.
 */
package com.solrotro.pfm.activity.virtualassistant;

final class VirtualAssistantActivity$10 implements Runnable {
    final VirtualAssistantActivity activity;
    
    VirtualAssistantActivity$10(final VirtualAssistantActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        this.activity.microphoneMouth.setImageResource(2130838483);
    }
}
