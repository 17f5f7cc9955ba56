/*
 * Keeps one process-wide list of package event listeners and passes each package event to every
 * listener in it. The list object is also the lock, so adding, removing and dispatching never
 * overlap. Adding skips a listener that is already in the list, and notifyEvent drops any listener
 * whose callback throws, so that listener gets no later events while the others still do.
 */
package app.core;

import java.util.ArrayList;

/**
 * Manages a list of listeners that are notified when an event occurs.
 */
public final class ListenerRegistry2 {

	private static final ArrayList<PackageEventListener> listeners = new ArrayList<PackageEventListener>();

	public static void addListener(
			BrowserBroadcastListener l) {
		synchronized (listeners) {
			// before we add the listener, make sure our list does not already
			// contain it.
			if (listeners.indexOf(l) < 0) {
				listeners.add(l);
			}
		}
	}

	public static void removeListener(
			BrowserBroadcastListener l) {
		synchronized (listeners) {
			listeners.remove(l);
		}
	}

	public static void notifyEvent(String packageName, String action) {
		synchronized (listeners) {
			for (int i = 0; i < listeners.size(); i++) {
				try {
					listeners.get(i).onPackageEvent(packageName, action);
				} catch (Exception e) {
					// Decrementing i after the removal makes the loop visit the same index again,
					// which now holds the next listener; e.g. with three listeners and the one at
					// index 1 throwing, the third moves to index 1 and is still called.
					listeners.remove(i--);
				}
			}
		}
	}

	/**
	 * Walks the list under its lock, reading each element and removing one whose read throws; no
	 * listener callback is invoked here.
	 */
	public static void dispatchTick() {
		synchronized (listeners) {
			for (int i = 0; i < listeners.size(); i++) {
				try {
					listeners.get(i);
				} catch (Exception e) {
					listeners.remove(i);
				}
			}
		}
	}

	public static void dispatchFlush() {
		synchronized (listeners) {
			for (int i = 0; i < listeners.size(); i++) {
				try {
					listeners.get(i);
				} catch (Exception e) {
					listeners.remove(i);
				}
			}
		}
	}

	public static void dispatchPoll() {
		synchronized (listeners) {
			for (int i = 0; i < listeners.size(); i++) {
				try {
					listeners.get(i);
				} catch (Exception e) {
					listeners.remove(i);
				}
			}
		}
	}
}
