package app.core;

/**
 * Told by HintLayout when its hint collapses away (the layout is activated or its content has
 * text) and when it shows again.
 */
public interface HintListener {
    void onHintHidden();

    void onHintShown();
}
