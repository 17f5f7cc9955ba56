package com.solrotro.pfm.activity.virtualassistant;

/**
 * Runnable that posts a page load to the web view's own queue. When the posted task runs, it
 * optionally starts the listening animation and then loads the stored URL.
 */
final class VirtualAssistantActivity$24 implements Runnable {
    final VirtualAssistantActivity activity;
    /**
     * Decides whether the listening animation starts before the load.
     */
    final boolean reset;
    final String url;
    
    VirtualAssistantActivity$24(final VirtualAssistantActivity activity, final boolean reset, final String url) {
        this.activity = activity;
        this.reset = reset;
        this.url = url;
    }
    
    @Override
    public final void run() {
        this.activity.webView.post((Runnable)new Runnable() {
            @Override
            public final void run() {
                // startListeningAnimation runs only when reset is true, and always before loadUrl.
                if (VirtualAssistantActivity$24.this.reset) {
                    VirtualAssistantActivity$24.this.activity.startListeningAnimation();
                }
                VirtualAssistantActivity$24.this.activity.webView.loadUrl(VirtualAssistantActivity$24.this.url);
            }
        });
    }
}
