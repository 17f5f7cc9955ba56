/*
 * Adapts native discovery callbacks to a DiscoveryCallback. Ids such as authId pass through
 * unchanged. Arrays of native ServiceEvent handles become ArrayLists: each handle is forged into
 * an object through ObjectFoundry, and the order is kept. A null array reaches the callback as a
 * null list and an empty array as an empty list, so callbacks must handle both.
 */
package com.cisco.jabber.jcf.impl;

import com.cisco.jabber.jcf.DiscoveryCallback;
import com.cisco.jabber.jcf.ObjectFoundry;
import com.cisco.jabber.jcf.ServiceEvent;
import com.cisco.jabber.jcf.UnifiedCallback;

import java.util.ArrayList;

/**
 * Delegate forwarding the native notifications to a callback.
 */
public class DiscoveryCallbackDelegate implements CallbackDelegate {

    private DiscoveryCallback callback = null;

    public DiscoveryCallbackDelegate(UnifiedCallback callback) {
        if(callback == null){
            throw new RuntimeException("DiscoveryCallbackDelegate() - null callback");
        }
        // The cast throws ClassCastException if the UnifiedCallback is of another type.
        this.callback = (DiscoveryCallback)callback;
    }

    @Override
    public UnifiedCallback getCallBack() {
        return callback;
    }

    public void OnDiscoveryFinished(long authId) {
        callback.OnDiscoveryFinished(authId);
    }

    /**
     * Example: handles {h1, h2} give a two-element list whose index 0 is the object forged from
     * h1.
     */
    public void OnDiscoveryFailed(long[] serviceEvents) {
        ArrayList<ServiceEvent> events = null;
        if(serviceEvents != null){
            int length = serviceEvents.length;
            events = new ArrayList<ServiceEvent>(length);
            for(int i=0; i<length; i++){
                events.add(i, (ServiceEvent)ObjectFoundry.getInstance().forge(serviceEvents[i]));
            }
        }
        callback.OnDiscoveryFailed(events);
    }

    public void OnEmailAddressRequired() {
        callback.OnEmailAddressRequired();
    }

    public void OnCredentialsRequired(long authId) {
        callback.OnCredentialsRequired(authId);
    }

    /**
     * Same conversion as OnDiscoveryFailed; authId is forwarded unchanged next to the list.
     */
    public void OnAuthenticationFailed(long[] serviceEvents, long authId) {
        ArrayList<ServiceEvent> events = null;
        if(serviceEvents != null){
            int length = serviceEvents.length;
            events = new ArrayList<ServiceEvent>(length);
            for(int i=0; i<length; i++){
                events.add(i, (ServiceEvent)ObjectFoundry.getInstance().forge(serviceEvents[i]));
            }
        }
        callback.OnAuthenticationFailed(events, authId);
    }
}
