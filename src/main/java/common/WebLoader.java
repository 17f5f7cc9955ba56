package common;

import android.webkit.WebSettings;

import o.ComponentWebView;
import o.WebControllerComponent;
import shared.ComponentRegistry;

/**
 * Loads a WebLoadRequest into the Cells web controller's shared web view (the one every
 * CellsWebView shows).
 */
public class WebLoader {

    public void load(WebLoadRequest request) {
        ComponentWebView webView = ((WebControllerComponent) ComponentRegistry.findGlobal(WebControllerComponent.ID)).webView;
        if (request.webViewClient != null) {
            webView.setWebViewClient(request.webViewClient);
        }
        webView.getSettings().setCacheMode(request.shouldCache ? WebSettings.LOAD_DEFAULT : WebSettings.LOAD_NO_CACHE);
        if (!request.keepHistory) {
            webView.clearHistory();
        }
        webView.loadUrl(request.url);
    }
}
