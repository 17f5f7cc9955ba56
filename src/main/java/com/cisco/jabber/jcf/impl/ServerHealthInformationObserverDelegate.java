/*
 * Lets a ServerHealthInformationObserver receive server health change notifications. The
 * constructor checks and casts the listener once, and most On...Changed methods pass the call
 * straight through to it with no arguments. OnAdditionalInformationChanged is the only one that
 * carries data. It receives two arrays of object handles, turns each handle into a
 * ServerHealthAdditionalInformation through ObjectFoundry, and hands the two resulting lists on.
 */
package com.cisco.jabber.jcf.impl;

import com.cisco.jabber.jcf.ObjectFoundry;
import com.cisco.jabber.jcf.ServerHealthAdditionalInformation;
import com.cisco.jabber.jcf.ServerHealthInformationObserver;
import com.cisco.jabber.jcf.UnifiedBusinessObjectObserver;

import java.util.ArrayList;

public class ServerHealthInformationObserverDelegate extends UnifiedBusinessObjectObserverDelegate {
	private ServerHealthInformationObserver observer = null;

	public ServerHealthInformationObserverDelegate(UnifiedBusinessObjectObserver listener) {
		super(listener);
	    // The null check can only run after super(listener), because Java requires the super call
	    // first, so the superclass constructor has already received the listener when a null one
	    // is rejected.
	    if(listener == null)
	        throw new RuntimeException("ServerHealthInformationDelegate() - null observer");

	    // A listener of any other UnifiedBusinessObjectObserver type fails here with a
	    // ClassCastException, so a delegate never exists with the wrong observer type.
	    this.observer = (ServerHealthInformationObserver)listener;
	}

	/**
	 * Returns the narrowed field, which is the same object that was passed to super.
	 */
	@Override
	public UnifiedBusinessObjectObserver getObserver(){
		return this.observer ;
	}

	public void OnAddressChanged(){
		this.observer.OnAddressChanged();
	}
	public void OnAddressFamilyChanged(){
		this.observer.OnAddressFamilyChanged();
	}
	public void OnErrorReasonChanged(){
		this.observer.OnErrorReasonChanged();
	}
	public void OnFriendlyNameChanged(){
		this.observer.OnFriendlyNameChanged();
	}
	public void OnPortChanged(){
		this.observer.OnPortChanged();
	}
	public void OnTransportProtocolChanged(){
		this.observer.OnTransportProtocolChanged();
	}
	public void OnTypeChanged(){
		this.observer.OnTypeChanged();
	}
	public void OnConnectionStatusChanged(){
		this.observer.OnConnectionStatusChanged();
	}
	public void OnHealthStatusChanged(){
		this.observer.OnHealthStatusChanged();
	}
	/**
	 * A null array gives a null list rather than an empty one, and an empty array gives an empty
	 * list. Order is kept: gained {a, b} becomes [forge(a), forge(b)].
	 */
	public void OnAdditionalInformationChanged(long[] gained, long[] lost){
        ArrayList<ServerHealthAdditionalInformation> g = null;
        ArrayList<ServerHealthAdditionalInformation> l = null;
        if (gained != null) {
            int size = gained.length;
            g = new ArrayList<ServerHealthAdditionalInformation>(size);
            for(int i=0; i<size; i++) {
                // add(i, ...) appends here, because the list size equals i on every pass.
                g.add(i, (ServerHealthAdditionalInformation)ObjectFoundry.getInstance().forge(gained[i]));
            }
        }
        if (lost != null) {
            int size = lost.length;
            l = new ArrayList<ServerHealthAdditionalInformation>(size);
            for(int i=0; i<size; i++) {
                l.add(i, (ServerHealthAdditionalInformation)ObjectFoundry.getInstance().forge(lost[i]));
            }
        }
		this.observer.OnAdditionalInformationChanged(g, l);
	}
	public void OnReconnectionTimerChanged(){
		this.observer.OnReconnectionTimerChanged();
	}

}
