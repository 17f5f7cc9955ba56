package com.solrotro.pfm.activity.virtualassistant;

import android.view.View;

/**
 * Runnable that stops the text-processing sweep. It clears the image's animation, hides the image,
 * and invalidates the button content so the row redraws without it.
 */
final class VirtualAssistantActivity$21 implements Runnable {
    final VirtualAssistantActivity activity;
    
    VirtualAssistantActivity$21(final VirtualAssistantActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        // If either view is still null, nothing is touched.
        if (this.activity.textProcessingImageView == null || this.activity.buttonContent == null) {
            return;
        }
        this.activity.textProcessingImageView.clearAnimation();
        this.activity.textProcessingImageView.setVisibility(View.GONE);
        this.activity.buttonContent.invalidate();
    }
}
