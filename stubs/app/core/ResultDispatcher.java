// Stand-in for the Nuance Nina SDK's ResultDispatcher, which the files name in app.core (the SDK is not served
// by any registry), written from its callers in this project (SpeechEventDispatcher, VirtualAssistantActivity).
package app.core;

/**
 * The callbacks one request reports to: its result (S), its error (E) and its progress (P).
 */
public class ResultDispatcher<S, E, P> {
    private EventCallback<? super S> successCallback;
    private EventCallback<? super E> errorCallback;
    private EventCallback<? super P> progressCallback;

    public void onSuccess(EventCallback<? super S> callback) {
        this.successCallback = callback;
    }

    public void onError(EventCallback<? super E> callback) {
        this.errorCallback = callback;
    }

    public void onProgress(EventCallback<? super P> callback) {
        this.progressCallback = callback;
    }
}
