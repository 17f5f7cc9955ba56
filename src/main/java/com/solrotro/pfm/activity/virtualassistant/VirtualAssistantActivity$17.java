package com.solrotro.pfm.activity.virtualassistant;

import android.view.View;

final class VirtualAssistantActivity$17 implements View.OnClickListener {
    final VirtualAssistantActivity activity;
    
    VirtualAssistantActivity$17(final VirtualAssistantActivity activity) {
        this.activity = activity;
    }
    
    /**
     * Marks hints as shown, then runs showHints() in the page loaded in the WebView, which needs
     * that function to be defined there.
     */
    public final void onClick(final View view) {
        this.activity.hintsShown = true;
        VirtualAssistantActivity.onHintsRequested();
        VirtualAssistantActivity.access$17700(this.activity);
        this.activity.webView.loadUrl("javascript:showHints()");
        VirtualAssistantActivity.access$15400(this.activity);
        this.activity.speechPaused = false;
    }
}
