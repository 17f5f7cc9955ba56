/*
 * Forwards three argument-less native connectivity notifications to a GlobalEdgeStateCallback:
 * internal connectivity available, no connectivity, and edge required. The constructor rejects
 * null and casts the callback, so a callback of the wrong type fails at construction.
 */
package com.cisco.jabber.jcf.impl;

import com.cisco.jabber.jcf.GlobalEdgeStateCallback;
import com.cisco.jabber.jcf.UnifiedCallback;

/**
 * Delegate forwarding the native notifications to a callback.
 */
public class GlobalEdgeStateCallbackDelegate implements CallbackDelegate {

    private GlobalEdgeStateCallback callback = null;

    public GlobalEdgeStateCallbackDelegate(UnifiedCallback callback) {
        if(callback == null){
            throw new RuntimeException("GlobalEdgeStateCallbackDelegate() - null callback");
        }
        // getCallBack returns this same typed reference.
        this.callback = (GlobalEdgeStateCallback)callback;
    }

    @Override
    public UnifiedCallback getCallBack(){return callback;}

    public void OnInternalConnectivityAvailable() {callback.OnInternalConnectivityAvailable();}
    
    public void OnNoConnectivityAvailable() {callback.OnNoConnectivityAvailable();}
    
    public void OnEdgeRequired() {callback.OnEdgeRequired();}
}
