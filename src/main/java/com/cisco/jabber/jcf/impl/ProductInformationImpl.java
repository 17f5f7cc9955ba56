/*
 * Wraps a native product-information object whose one property, the version, is exchanged as a
 * native handle. getVersion rebuilds a VersionNumber through ObjectFoundry's forge, and setVersion
 * unwraps the given object with getCPtr. Observers are added and removed through a
 * ProductInformationJNI helper.
 */
package com.cisco.jabber.jcf.impl;

import com.cisco.jabber.jcf.ObjectFoundry;

/*
 * This Class covers FWI of class com::cisco::jabber::jcf::ProductInformation
 * @see com::cisco::jabber::jcf::ProductInformation
 */
public class ProductInformationImpl extends UnifiedBusinessObjectImpl implements com.cisco.jabber.jcf.ProductInformation  {

	/**
	 * Helper behind addObserver and removeObserver, called with the native pointer and the
	 * observer.
	 */
	private com.cisco.jabber.jcf.impl.ProductInformationJNI myObserver = new com.cisco.jabber.jcf.impl.ProductInformationJNI();
	//-------------------------------------------------------------------------
	//  Constructors
	//-------------------------------------------------------------------------
	public ProductInformationImpl(long cptr) {
		super(cptr);
	}
	//-----------------------------------------------------------------------------------------------------------------
	// Interface ProductInformation
	//-----------------------------------------------------------------------------------------------------------------	
	@Override
	public void addObserver(com.cisco.jabber.jcf.ProductInformationObserver observer) {
		myObserver.register(jcfPtr, observer);
	}
	
	@Override
	public void removeObserver(com.cisco.jabber.jcf.ProductInformationObserver observer) {
		myObserver.remove(jcfPtr, observer);
	}
	
	@Override
	public com.cisco.jabber.jcf.VersionNumber getVersion() {
		return (com.cisco.jabber.jcf.VersionNumber) ObjectFoundry.getInstance().forge(SystemServiceModuleJNI.ProductInformation_getVersion(jcfPtr, this));
	}

	@Override
	public void setVersion(com.cisco.jabber.jcf.VersionNumber val) {
		// A null version is sent as handle 0. Any other value must be a UnifiedBusinessObjectImpl,
		// or the cast throws ClassCastException.
		SystemServiceModuleJNI.ProductInformation_setVersion(jcfPtr, this, (val==null) ? 0 : ((UnifiedBusinessObjectImpl)val).getCPtr());
	}

}
