/*
 * Holds a ProviderResetDataCallback for the native side and forwards InvokeResetData to it.
 * Construction rejects a null callback with a RuntimeException, and a callback of another type
 * throws ClassCastException.
 */
package com.cisco.jabber.jcf.impl;

public class ProviderResetDataCallbackDelegate implements com.cisco.jabber.jcf.impl.CallbackDelegate { 
	private com.cisco.jabber.jcf.ProviderResetDataCallback callback = null;
	
	//-------------------------------------------------------------------------
	//  Constructors
	//-------------------------------------------------------------------------
	public ProviderResetDataCallbackDelegate(com.cisco.jabber.jcf.UnifiedCallback cb) {
		if(cb != null) {
			this.callback= (com.cisco.jabber.jcf.ProviderResetDataCallback)cb;
		} else {
			throw new RuntimeException("ProviderResetDataCallbackDelegate() - null callback");
		}
	}
	
	@Override
	public com.cisco.jabber.jcf.UnifiedCallback getCallBack()  {
		return this.callback;
	}
	
	/**
	 * Delegated from ProviderResetDataCallback
	 */
	public void InvokeResetData() {
		callback.InvokeResetData();
	}
   
}
