package com.solrotro.pfm.activity.virtualassistant;

import android.view.View;

/**
 * Click listener for the hint button. It marks the content visible, stops recognition, idles the
 * activity, runs the page's showHints script, hides the keyboard and clears speechPending.
 */
final class VirtualAssistantActivity$17 implements View.OnClickListener {
    final VirtualAssistantActivity activity;
    
    VirtualAssistantActivity$17(final VirtualAssistantActivity activity) {
        this.activity = activity;
    }
    
    public final void onClick(final View view) {
        this.activity.contentVisible = true;
        VirtualAssistantActivity.stopRecognition();
        this.activity.idleAfterPrompt();
        this.activity.webView.loadUrl("javascript:showHints()");
        this.activity.hideKeyboard();
        this.activity.speechPending = false;
    }
}
