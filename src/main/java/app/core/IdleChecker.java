/*
 * Declares a callback that reports whether the caller counts as idle.
 */
package app.core;

public interface IdleChecker {
	
	boolean isIdle();

}
