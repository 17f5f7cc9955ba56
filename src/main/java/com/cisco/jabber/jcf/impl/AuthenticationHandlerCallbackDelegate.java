/*
 * Forwards authentication results from native code to an AuthenticationHandlerCallback. The
 * success call passes straight through, while the failure and cleanup calls each convert an array
 * of native handles into a ServiceEvent list with ObjectFoundry before calling the callback.
 */
package com.cisco.jabber.jcf.impl;

import com.cisco.jabber.jcf.AuthenticationHandlerCallback;
import com.cisco.jabber.jcf.ObjectFoundry;
import com.cisco.jabber.jcf.ServiceEvent;
import com.cisco.jabber.jcf.UnifiedCallback;

import java.util.ArrayList;

public class AuthenticationHandlerCallbackDelegate implements CallbackDelegate {

  private AuthenticationHandlerCallback _callback = null;

  /**
  * @internal
  * @brief create a AuthenticationHandlerCallbackDelegate instance
  */
  public AuthenticationHandlerCallbackDelegate(UnifiedCallback callback) {
    // The cast requires the callback to implement AuthenticationHandlerCallback, otherwise
    // construction throws ClassCastException; a null callback throws RuntimeException instead.
    if ( callback != null)
        _callback = (AuthenticationHandlerCallback) callback;
    else
        throw new RuntimeException("AuthenticationHandlerCallbackDelegate() - null callback");
  }

  public UnifiedCallback getCallBack() { return _callback; }

  public void OnAuthenticated() {
    _callback.OnAuthenticated();
  }

  public void OnAuthenticationFailed(long[] errptr) {
    ArrayList<ServiceEvent> err = null;
    ObjectFoundry foundry = null;
    
    if(errptr != null) {
      foundry = ObjectFoundry.getInstance();
      //convert object pointer to JAVA
      int elementCount = errptr.length;
      err = new ArrayList<ServiceEvent>( elementCount );
      
      for (int iIndex = 0; iIndex < elementCount; iIndex++) {
          // Each handle is forged into a ServiceEvent at the same index, so element i of the list
          // matches errptr[i].
          err.add( iIndex, (ServiceEvent) foundry.forge(errptr[iIndex]));
      }
    }
    
    _callback.OnAuthenticationFailed(err);
  }

  public void OnAuthenticatorCleanedup(long[] errptr) {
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
    
    // As with the failure call, a null errptr reaches the callback as null, not as an empty list.
    _callback.OnAuthenticatorCleanedup(err);
  }
}
