package com.solrotro.pfm.activity.virtualassistant;

import com.solrotro.android.view.webview.ObservableWebView;

/**
 * Scroll listener for the assistant's observable web view: every scroll callback hides the soft
 * keyboard through the activity, so scrolling the conversation closes any typing input.
 */
final class VirtualAssistantActivity$11 implements ObservableWebView.ScrollListener {
    final VirtualAssistantActivity activity;
    
    VirtualAssistantActivity$11(final VirtualAssistantActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onScroll() {
        this.activity.hideKeyboard();
    }
}
