/*
 * Holds one Listener that is set only at construction, and Listener declares no methods.
 */
package app.core;

public final class ListenerHolder {
    private final Listener listener;

    public ListenerHolder(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
    }
}
