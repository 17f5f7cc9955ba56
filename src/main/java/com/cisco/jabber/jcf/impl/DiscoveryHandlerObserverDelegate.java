package com.cisco.jabber.jcf.impl;

import com.cisco.jabber.jcf.AuthenticationService;
import com.cisco.jabber.jcf.DiscoveryHandlerObserver;
import com.cisco.jabber.jcf.ObjectFoundry;
import com.cisco.jabber.jcf.UnifiedBusinessObjectObserver;

import java.util.ArrayList;

/**
 * Delegate forwarding the native notifications to an observer.
 */
public class DiscoveryHandlerObserverDelegate extends UnifiedBusinessObjectObserverDelegate {

    /**
     * Narrowed copy of the observer also held by the base class.
     */
    private DiscoveryHandlerObserver observer = null;

    /**
     * The null check follows super because Java requires the super call first. An observer that is
     * not a DiscoveryHandlerObserver fails at the cast with ClassCastException.
     */
    public DiscoveryHandlerObserverDelegate(UnifiedBusinessObjectObserver observer){
        super(observer);
        if(observer == null){
            throw new RuntimeException("DiscoveryHandlerDelegate() - null observer");
        }
        this.observer = (DiscoveryHandlerObserver) observer;
    }

    @Override
    public UnifiedBusinessObjectObserver getObserver() {
        return observer;
    }
    /**
     * Called when authentication services have been added or removed from the Discovery
     * Handler object.
     *
     * @param added     authentication services that have been added to handler
     * @param removed   authentication services that have been removed from handler
     */
    public void OnAuthenticationServicesChanged(long[] added, long[] removed){
        // added and removed are converted independently. Either may be null and is then passed on
        // as null while the other list is still built.
        ArrayList<AuthenticationService> addedList = null;
        ArrayList<AuthenticationService> removedList = null;
        // For example, two added handles yield a two-element list of forged services in the same
        // order.
        if(added != null){
            int length = added.length;
            addedList = new ArrayList<AuthenticationService>(length);
            for(int i=0; i<length; i++){
                addedList.add(i, (AuthenticationService)ObjectFoundry.getInstance().forge(added[i]));
            }
        }
        if(removed != null){
            int length = removed.length;
            removedList = new ArrayList<AuthenticationService>(length);
            for(int i=0; i<length; i++){
                removedList.add(i, (AuthenticationService)ObjectFoundry.getInstance().forge(removed[i]));
            }
        }
        observer.OnAuthenticationServicesChanged(addedList, removedList);
    }

    /**
     * Called when alternative authenticators have been added or removed from the Discovery
     * Handler object.
     *
     * @param added     alternative authenticators that have been added to handler
     * @param removed   alternative authenticators that have been removed from handler
     */
    public void OnAlternativeAuthenticatorsChanged (long[] added, long[] removed){
        // Ids are boxed, not forged, so these lists hold plain authenticator numbers. Null arrays
        // stay null, as with the services.
        ArrayList<Long> addedList = null;
        ArrayList<Long> removedList = null;
        if(added != null){
            int length = added.length;
            addedList = new ArrayList<Long>(length);
            for(int i=0; i<length; i++){
                addedList.add(i, Long.valueOf(added[i]));
            }
        }
        if(removed != null){
            int length = removed.length;
            removedList = new ArrayList<Long>(length);
            for(int i=0; i<length; i++){
                removedList.add(i, Long.valueOf(removed[i]));
            }
        }
        observer.OnAlternativeAuthenticatorsChanged(addedList, removedList);
    }
}
