package app.core;

/**
 * EventListener subtype that adds one no-argument performAction callback.
 */
public interface PerformActionListener extends EventListener {
	void performAction();
}
