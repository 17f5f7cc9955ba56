// Stand-in for the Nuance Nina SDK's EventCallback, which the files name in app.core (the SDK is not served
// by any registry), written from its callers in this project (SpeechEventDispatcher, VirtualAssistantActivity).
package app.core;

/**
 * Takes one event of a request.
 */
public interface EventCallback<T> {
    void dispatch(T event);
}
