package com.valranix.appconnect.sdk.mobileservices.protocol;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * Base class of mobile service extensions, holding a weak reference to the given context.
 */
public class MobileServiceExtension {

    public final WeakReference<Context> contextRef;

    public MobileServiceExtension(Context context) {
        // A weak reference lets the context be garbage-collected while this extension is still
        // alive, so callers must expect null.
        this.contextRef = new WeakReference<>(context);
    }

    /**
     * @return Application context if available
     */
    public Context getApplicationContext() {
        // Returns the context passed to the constructor, or null once it has been collected.
        return contextRef.get();
    }
}
