/*
 * Declares static native entry points for reading and writing GUID, string form, destruction and
 * bulk-update state of unified business objects and services. The native library is loaded once,
 * when the class is first initialised.
 */
package com.cisco.jabber.jcf.impl;

import com.cisco.jabber.jcf.UnifiedBusinessObject;
import com.cisco.jabber.jcf.UnifiedService;

public class ServicesFrameworkModuleJNI {

	static {
        // The second library is tried only if the first fails to link. If both fail, the
        // UnsatisfiedLinkError escapes the static initialiser, and the class then cannot be used.
        try {
            System.loadLibrary("k");
        } catch (UnsatisfiedLinkError ule) {
            System.loadLibrary("ServicesFramework-java");
        }
	}
	
	/**
	 * Unlike the other calls, the destructors take an extra cPtr as well as jcfPtr and self.
	 */
	public final static native void UnifiedBusinessObject_destructor(long jcfPtr, UnifiedBusinessObject self, long cPtr);
	
	public final static native String UnifiedBusinessObject_getGuid(long jcfPtr, UnifiedBusinessObject self);
	public final static native void UnifiedBusinessObject_setGuid(long jcfPtr, UnifiedBusinessObject self, String guid);
	
	public final static native String UnifiedBusinessObject_toString(long jcfPtr, UnifiedBusinessObject self);
	
	public final static native void UnifiedService_destructor(long jcfPtr, UnifiedService self, long cPtr);
	
	public final static native boolean UnifiedService_getBulkUpdateInProgress(long jcfPtr, UnifiedService self);
	public final static native void UnifiedService_setBulkUpdateInProgress(long jcfPtr, UnifiedService self, boolean bulkUpdateInProgress);
}
