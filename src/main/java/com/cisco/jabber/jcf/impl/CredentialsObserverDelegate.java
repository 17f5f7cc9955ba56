/*
 * Receives credential property-change notifications from native code and passes each one,
 * unchanged and without arguments, to a CredentialsObserver. The constructor gives the observer to
 * the base delegate, rejects null, and casts it to CredentialsObserver. A caller passing another
 * observer type therefore gets a ClassCastException at construction, not at the first
 * notification. Adding a property means adding one more one-line forwarder that matches the
 * observer method's name.
 */
package com.cisco.jabber.jcf.impl;

import com.cisco.jabber.jcf.CredentialsObserver;
import com.cisco.jabber.jcf.UnifiedBusinessObjectObserver;

/**
 * Delegate forwarding the native notifications to an observer.
 */
public class CredentialsObserverDelegate extends UnifiedBusinessObjectObserverDelegate {

    /**
     * Typed copy of the observer, set only in the constructor; getObserver returns this field.
     */
    private CredentialsObserver observer = null;

    public CredentialsObserverDelegate(UnifiedBusinessObjectObserver observer){
        super(observer);
        // Java requires super(...) to run first, so this null check runs only after the base
        // constructor has already received the argument.
        if(observer == null){
            throw new RuntimeException("CredentialsDelegate() - null observer");
        }
        this.observer = (CredentialsObserver)observer;
    }

    @Override
    public UnifiedBusinessObjectObserver getObserver() {
        return observer;
    }

    /**
     * Each forwarder below calls the observer directly; the field is non-null after construction
     * and nothing here reassigns it.
     */
    public void OnAuthenticatorIdChanged(){observer.OnAuthenticatorIdChanged();}

    public void OnUseCredentialsFromChanged(){observer.OnUseCredentialsFromChanged();}

    public void OnUsernameChanged(){observer.OnUsernameChanged();}

    public void OnSecurePasswordChanged(){observer.OnSecurePasswordChanged();}

    public void OnSecureOAuthTokenChanged(){observer.OnSecureOAuthTokenChanged();}

    public void OnSecureWebexTokenChanged(){observer.OnSecureWebexTokenChanged();}

    public void OnSecureSIPTokenChanged(){observer.OnSecureSIPTokenChanged();}

    public void OnIsSSOEnabledChanged(){observer.OnIsSSOEnabledChanged();}

    public void OnAuthorizationModeChanged(){observer.OnAuthorizationModeChanged();}

    public void OnSecureAuthorizationValueChanged(){observer.OnSecureAuthorizationValueChanged();}

    public void OnSecureSecondaryAuthorizationValueChanged(){observer.OnSecureSecondaryAuthorizationValueChanged();}

    public void OnIsEditableChanged(){observer.OnIsEditableChanged();}

    public void OnSyncedChanged(){observer.OnSyncedChanged();}

    public void OnRememberMeChanged(){observer.OnRememberMeChanged();}

    public void OnVerifiedChanged(){observer.OnVerifiedChanged();}
    
    public void OnUserNameVerifiedChanged(){observer.OnUserNameVerifiedChanged();}

    public void OnNonLocalChanged(){observer.OnNonLocalChanged();}

    public void OnIsEmptyChanged(){observer.OnIsEmptyChanged();}
}
