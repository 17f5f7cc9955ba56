/*
 * Adapts native lifecycle notifications to a LifeCycleCallback. Each method forwards to the
 * wrapped callback, turning arrays of native event handles into lists of ServiceEvent objects
 * built by ObjectFoundry.
 */
package com.cisco.jabber.jcf.impl;

import com.cisco.jabber.jcf.LifeCycleCallback;
import com.cisco.jabber.jcf.ObjectFoundry;
import com.cisco.jabber.jcf.ServiceEvent;
import com.cisco.jabber.jcf.UnifiedCallback;

import java.util.ArrayList;

public class LifeCycleCallbackDelegate implements CallbackDelegate {
    private LifeCycleCallback callback = null;
    
    /**
     * Null is rejected with a RuntimeException, and a callback that is not a LifeCycleCallback
     * fails the cast with ClassCastException.
     */
    public LifeCycleCallbackDelegate(UnifiedCallback callback) {
        if (callback == null) {
            throw new RuntimeException("LifeCycleCallbackDelegate() - null callback");
        }
        this.callback = (LifeCycleCallback)callback;
    }
    
    @Override
    public UnifiedCallback getCallBack() {
        return callback;
    }
    
    public void OnSignedIn() {
        callback.OnSignedIn();
    }
    
    public void OnSSOBrowserRequired() {
        callback.OnSSOBrowserRequired();
    }

    public void OnUserProfileEmailAddressRequired(long [] events) {
        ArrayList<ServiceEvent> eventsList = null;
        // A null array is passed on as a null list, not an empty one, while an empty array gives
        // an empty list.
        if (events != null)
        {
            int size = events.length;
            eventsList = new ArrayList<ServiceEvent>(size);
            for (int i = 0; i < size; ++i)
            {
                // Index i always equals the list's current size, so each add appends and keeps
                // handle order: handles {a, b} give [forge(a), forge(b)]. A forged object that is
                // not a ServiceEvent throws ClassCastException.
                eventsList.add(i, (ServiceEvent)ObjectFoundry.getInstance().forge(events[i]));
            }
        }
        callback.OnUserProfileEmailAddressRequired(eventsList);
    }

    public void OnCredentialsRequired(long code, long [] events) {
        ArrayList<ServiceEvent> eventsList = null;
        if (events != null)
        {
            int size = events.length;
            eventsList = new ArrayList<ServiceEvent>(size);
            for (int i = 0; i < size; ++i)
            {
                // Same conversion as above, and the code is passed through unchanged alongside the
                // list.
                eventsList.add(i, (ServiceEvent)ObjectFoundry.getInstance().forge(events[i]));
            }
        }
        callback.OnCredentialsRequired(code, eventsList);
    }

    public void OnSSOSignInRequired(long [] events) {
        ArrayList<ServiceEvent> eventsList = null;
        if (events != null)
        {
            int size = events.length;
            eventsList = new ArrayList<ServiceEvent>(size);
            for (int i = 0; i < size; ++i)
            {
                eventsList.add(i, (ServiceEvent)ObjectFoundry.getInstance().forge(events[i]));
            }
        }
        callback.OnSSOSignInRequired(eventsList);
    }
}
