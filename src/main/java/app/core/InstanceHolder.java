/*
 * Holds one static Provider field, which touchInstance reads under the class lock and then
 * discards.
 */
package app.core;

public final class InstanceHolder {
    private static Provider instance = null;

    private static synchronized Provider getInstance() {
        return instance;
    }

    protected static void touchInstance() {
        InstanceHolder.getInstance();
    }
}
