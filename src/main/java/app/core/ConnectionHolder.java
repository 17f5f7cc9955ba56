/*
 * Holds a context, a name and a service connector for stored entries; the constructor leaves the
 * bound service and the token unset as null.
 */
package app.core;

import android.content.Context;

public final class ConnectionHolder {
    private final Context context;
    private final ServiceConnector<StoreEntry> store;
    private ServiceBinder service;
    private final String name;
    private final String token;
    
    ConnectionHolder(Context context, String name, ServiceConnector<StoreEntry> store) {
        this.context = context;
        this.name = name;
        this.store = store;
        this.service = null;
        this.token = null;
    }
}
