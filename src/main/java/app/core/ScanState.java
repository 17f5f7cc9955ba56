/*
 * Declares two boolean queries, readiness and completion, for a scan state.
 */
package app.core;

public interface ScanState
{
	public abstract boolean isReady();

	public abstract boolean isDone();
	
}
