/*
 * Lets a ServiceEventObserver receive service event change notifications. After a one-time null
 * check and cast, each On...Changed method forwards directly to that observer without changing
 * anything.
 */
package com.cisco.jabber.jcf.impl;

import com.cisco.jabber.jcf.ServiceEventObserver;
import com.cisco.jabber.jcf.UnifiedBusinessObjectObserver;

public class ServiceEventObserverDelegate extends UnifiedBusinessObjectObserverDelegate {
	  private ServiceEventObserver observer = null;
	  public ServiceEventObserverDelegate(UnifiedBusinessObjectObserver listener){
		    super(listener);
	        // super(listener) must come first in Java, so the superclass has already received the
	        // listener before a null one is rejected here.
	        if(listener == null)
	            throw new RuntimeException("ServiceEventDelegate() - null observer");
	
	        // Any other observer type fails this cast with a ClassCastException.
	        this.observer = (ServiceEventObserver)listener;
	  }

	  @Override	  
	public UnifiedBusinessObjectObserver getObserver(){
		return this.observer;
	}
	
  public void OnCodeChanged(){
	    this.observer.OnCodeChanged();
	  }
  public void OnServiceIdChanged(){
	    this.observer.OnServiceIdChanged();
	  }
  public void OnEventDescriptionChanged(){
	    this.observer.OnEventDescriptionChanged();
	  }
  public void OnSeverityChanged(){
	    this.observer.OnSeverityChanged();
	  }
  public void OnTimeChanged(){
	    this.observer.OnTimeChanged();
	  }
  public void OnReadChanged(){
	    this.observer.OnReadChanged();
	  }
  public void OnConnectionFailureChanged(){
	    this.observer.OnConnectionFailureChanged();
	  }

}
