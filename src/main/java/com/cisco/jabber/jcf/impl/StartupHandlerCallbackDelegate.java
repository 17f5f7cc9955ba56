/*
 * Lets a StartupHandlerCallback receive startup and login results. The four plain On... methods
 * forward directly to it. The two failure methods first turn an array of event handles into
 * ServiceEvent objects through ObjectFoundry, then pass the resulting list on.
 */
package com.cisco.jabber.jcf.impl;

import com.cisco.jabber.jcf.ObjectFoundry;
import com.cisco.jabber.jcf.ServiceEvent;
import com.cisco.jabber.jcf.StartupHandlerCallback;
import com.cisco.jabber.jcf.UnifiedCallback;

import java.util.ArrayList;

public class StartupHandlerCallbackDelegate implements CallbackDelegate {
	private StartupHandlerCallback callback = null;
	  public StartupHandlerCallbackDelegate(UnifiedCallback listener) {
	    // There is no superclass constructor call here, so the null check and the cast are the
	    // only setup. A listener that is not a StartupHandlerCallback fails the cast with a
	    // ClassCastException.
	    if(listener == null)
	        throw new RuntimeException("StartupHandlerCallbackDelegate() - null callback");

	    this.callback = (StartupHandlerCallback )listener;
	  }
	
	  public UnifiedCallback getCallBack(){
	 	return this.callback;	  	  
	  }
		
	public void OnSystemStarted(){
	    callback.OnSystemStarted();
	}
	public void OnSystemStopped(){
	    callback.OnSystemStopped();
	}
	public void OnSystemLoggedIn(){
	    callback.OnSystemLoggedIn();
	}
	public void OnSystemLoggedOut(){
	    callback.OnSystemLoggedOut();
	}
	/**
	 * A null array gives a null list and an empty array gives an empty list. Handles {h1, h2}
	 * become [forge(h1), forge(h2)] in the same order.
	 */
	public void OnSystemStartFailed(long[] events){
	    
		ArrayList<ServiceEvent> ents=null;   
	    if(events!=null){
	    	int s = events.length;
	    	ents = new ArrayList<ServiceEvent>(s);
	    	for(int i=0;i<s;i++){
	    		ServiceEvent e = (ServiceEvent)ObjectFoundry.getInstance().forge(events[i]);
	    		ents.add(i,e);
	    	}
	    }
	    
	    callback.OnSystemStartFailed(ents);
	}
	/**
	 * Builds the list the same way as OnSystemStartFailed, including passing a null list when
	 * events is null.
	 */
	public void OnSystemLoginFailed(long[] events){
	    ArrayList<ServiceEvent> ents=null;
	    
	    if(events!=null){	    
	    	int s = events.length;
	        ents = new ArrayList<ServiceEvent>(s);
	    	for(int i=0;i<s;i++){
	    		ServiceEvent e = (ServiceEvent)ObjectFoundry.getInstance().forge(events[i]);
	    		ents.add(i,e);
	    	}
	    }
	        
	    callback.OnSystemLoginFailed(ents);
	}
}
