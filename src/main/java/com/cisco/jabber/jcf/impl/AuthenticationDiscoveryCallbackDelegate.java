/*
 * Hands native location-discovery notifications to an AuthenticationDiscoveryCallback. The start
 * and finish calls are forwarded as they are, while the failure call first turns an array of
 * native object handles into ServiceEvent objects through ObjectFoundry.
 */
package com.cisco.jabber.jcf.impl;

import com.cisco.jabber.jcf.AuthenticationDiscoveryCallback;
import com.cisco.jabber.jcf.ObjectFoundry;
import com.cisco.jabber.jcf.ServiceEvent;
import com.cisco.jabber.jcf.UnifiedCallback;

import java.util.ArrayList;

public class AuthenticationDiscoveryCallbackDelegate implements CallbackDelegate {

  private AuthenticationDiscoveryCallback _callback = null;

  /**
  * @internal
  * @brief create a AuthenticationDiscoveryCallbackDelegate instance
  */
  public AuthenticationDiscoveryCallbackDelegate(UnifiedCallback callback) {
    // Rejecting null here means later forwards need no check; a callback of another type fails at
    // the cast with ClassCastException.
    if ( callback != null)
        _callback = (AuthenticationDiscoveryCallback) callback;
    else
        throw new RuntimeException("AuthenticationDiscoveryCallbackDelegate() - null callback");
  }

  public UnifiedCallback getCallBack() { return _callback; }

  public void OnLocationDiscoveryStarted() {
    _callback.OnLocationDiscoveryStarted();
  }
  public void OnLocationDiscoveryFinished() {
    _callback.OnLocationDiscoveryFinished();
  }
  public void OnLocationDiscoveryFailed(long[] errptr) {
    ArrayList<ServiceEvent> err = null;
    ObjectFoundry foundry = null;
    
    if(errptr != null) {
      foundry = ObjectFoundry.getInstance();
      //convert object pointer to JAVA
      int elementCount = errptr.length;
      err = new ArrayList<ServiceEvent>( elementCount );
      
      for (int iIndex = 0; iIndex < elementCount; iIndex++) {
          err.add( iIndex, (ServiceEvent) foundry.forge(errptr[iIndex]));
      }
    }
    
    // A null handle array reaches the callback as null, while an empty array gives an empty list.
    _callback.OnLocationDiscoveryFailed(err);
  }
}
