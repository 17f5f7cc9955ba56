/*
 * EventListener subtype that adds one no-argument onCancel callback.
 */
package app.core;

public interface CancelListener extends EventListener {
	void onCancel();
}
