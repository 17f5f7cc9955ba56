/*
 * Forwards browser requests from the native side to an SSOBrowser: navigating, showing, hiding and
 * listener registration. A null browser is rejected at construction, and one of the wrong type
 * fails at the cast.
 */
package com.cisco.jabber.jcf.impl;

import com.cisco.jabber.jcf.ObjectFoundry;

public class SSOBrowserDelegate implements com.cisco.jabber.jcf.impl.CallbackDelegate { 
	private com.cisco.jabber.jcf.SSOBrowser callback = null;
	
	//-------------------------------------------------------------------------
	//  Constructors
	//-------------------------------------------------------------------------
	public SSOBrowserDelegate(com.cisco.jabber.jcf.UnifiedCallback cb) {
		if(cb != null) {
			this.callback= (com.cisco.jabber.jcf.SSOBrowser)cb;
		} else {
			throw new RuntimeException("SSOBrowserDelegate() - null callback");
		}
	}
	
	@Override
	public com.cisco.jabber.jcf.UnifiedCallback getCallBack()  {
		return this.callback;
	}
	
	/**
	 * Delegated from SSOBrowser
	 */
	public void NavigateTo(String request) {
		callback.NavigateTo(request);
	}
   
   	/**
	 * Delegated from SSOBrowser
	 */
	public void Show() {
		callback.Show();
	}
   
   	/**
	 * Delegated from SSOBrowser
	 */
	public void Hide() {
		callback.Hide();
	}
   
   	/**
	 * Delegated from SSOBrowser
	 */
	public void RegisterListener(long listener) {
		// The listener arrives as a native handle and is turned into a BrowserListener through
		// ObjectFoundry's forge before forwarding; the cast fails if the forged object is not a
		// BrowserListener.
		callback.RegisterListener((com.cisco.jabber.jcf.BrowserListener) ObjectFoundry.getInstance().forge(listener));
	}
   
   	/**
	 * Delegated from SSOBrowser
	 */
	public void UnregisterListener() {
		callback.UnregisterListener();
	}
   
}
