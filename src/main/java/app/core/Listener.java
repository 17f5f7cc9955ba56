/*
 * Callback contract that receives a Result through onResult and event strings through onEvent.
 */
package app.core;

interface Listener {
    void onResult(Result result);

    void onEvent(String event);
}
