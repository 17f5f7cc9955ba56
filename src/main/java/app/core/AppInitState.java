/*
 * Holds one lazily created shared instance whose popupsDone flag records whether the app-init
 * popup chain has ended.
 */
package app.core;

public final class AppInitState {

	private static AppInitState instance = null;

	public boolean popupsDone = false;
	
	protected AppInitState() {
	}
	
	public static AppInitState getInstance() {
		if (instance == null) {
			instance = new AppInitState();
		}
		
		return instance;
	}

}
