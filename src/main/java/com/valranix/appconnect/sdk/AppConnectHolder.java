package com.valranix.appconnect.sdk;

import java.util.HashMap;

/**
 * AppConnectHolder is holding all AppConnect instances that are initialized.
 */

public final class AppConnectHolder {

    /**
     * One process-wide registry keyed by instance id. HashMap is not synchronized, so concurrent
     * put and get need outside coordination.
     */
    public static final HashMap<String, AppConnect> instances = new HashMap<>(4);

    public static AppConnect getInstance(String instanceId) {
        // A null id returns null directly instead of looking up the null key that HashMap would
        // allow.
        if (instanceId == null) {
            return null;
        }
        return instances.get(instanceId);
    }

    /**
     * Get all initialized AppConnect instances.
     *
     * @return if developer wants to initialize multiple instances of AppConnect there is a possibility
     * to get all AppConnect instances.
     */
    public static HashMap<String, AppConnect> getInstances() {
        // Shallow copy: changing the returned map leaves the registry alone, but the AppConnect
        // objects are shared.
        return (HashMap<String, AppConnect>) instances.clone();
    }

    public static boolean isEmpty() {
        return instances.isEmpty();
    }

    /**
     * AppConnect will be put itself by using of this method.
     *
     * @param appConnect is AppConnect instance that developer wants to hold. This method will
     *                   be called from AppConnect instance.
     */
    public static void putInstance(AppConnect appConnect) {
        final String instanceIdFromAppConnectConfig = appConnect.getConfig().getInstanceId();
        // The first instance registered under an id wins, and later ones with the same id are
        // silently dropped.
        if (!instances.containsKey(instanceIdFromAppConnectConfig)) {
            instances.put(instanceIdFromAppConnectConfig, appConnect);
        }
    }
}
