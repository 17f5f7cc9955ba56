/*
 * Callback that receives a package name together with an action string.
 */
package app.core;

public interface PackageEventListener {
	void onPackageEvent(String packageName, String action);
}
