/*
 * Java side of native connectivity state, identified by jcfPtr. Each method calls a static
 * SystemServiceModuleJNI function with jcfPtr and this. It then turns the returned long into an
 * enum through getValue, so the native numeric codes and the enum mapping must agree. Registration
 * and unregistration report their outcome as a GlobalEdgeStateRegistrationResult that callers must
 * inspect. Observers use a separate GlobalEdgeStateJNI helper.
 */
package com.cisco.jabber.jcf.impl;

import com.cisco.jabber.jcf.GlobalEdgeState;
import com.cisco.jabber.jcf.GlobalEdgeStateCallback;
import com.cisco.jabber.jcf.GlobalEdgeStateConnectivityResult;
import com.cisco.jabber.jcf.GlobalEdgeStateObserver;
import com.cisco.jabber.jcf.GlobalEdgeStateRegistrationResult;

/**
 * JNI proxy that vectors JAVA calls to C++, and vice versa.
 */
public class GlobalEdgeStateImpl extends UnifiedBusinessObjectImpl implements GlobalEdgeState {

    /**
     * Helper for observers only, separate from the callbacks passed to
     * RegisterForConnectivityChange.
     */
    private GlobalEdgeStateJNI myObserver;

    public GlobalEdgeStateImpl(long jcfPtr) {
        super(jcfPtr);
        myObserver = new GlobalEdgeStateJNI();
    }

    @Override
    public void addObserver(GlobalEdgeStateObserver o) {myObserver.register(jcfPtr, o);}
    
    @Override
    public void removeObserver(GlobalEdgeStateObserver o) {myObserver.remove(jcfPtr, o);}
    
    @Override
    public GlobalEdgeStateRegistrationResult RegisterForConnectivityChange(GlobalEdgeStateCallback callback) {
        long result = SystemServiceModuleJNI.GlobalEdgeState_RegisterForConnectivityChange(jcfPtr, this, callback);
        // The native code becomes an enum via getValue; what an unmatched code yields depends on
        // that enum.
        return GlobalEdgeStateRegistrationResult.getValue(result);
    }
    @Override
    public GlobalEdgeStateRegistrationResult UnRegisterForConnectivityChange(GlobalEdgeStateCallback callback) {
        // The callback object itself is passed to native code, so unregistering should use the
        // same instance that was registered.
        long result = SystemServiceModuleJNI.GlobalEdgeState_UnRegisterForConnectivityChange(jcfPtr, this, callback);
        return GlobalEdgeStateRegistrationResult.getValue(result);
    }

    @Override
    public GlobalEdgeStateConnectivityResult isInternalConnectivityAvailable() {
        // The three connectivity queries share this pattern, each with its own native entry point
        // and the same result enum.
        long result = SystemServiceModuleJNI.GlobalEdgeState_isInternalConnectivityAvailable(jcfPtr, this);
        return GlobalEdgeStateConnectivityResult.getValue(result);
    }
    
    @Override
    public GlobalEdgeStateConnectivityResult isNoConnectivityAvailable() {
        long result = SystemServiceModuleJNI.GlobalEdgeState_isNoConnectivityAvailable(jcfPtr, this);
        return GlobalEdgeStateConnectivityResult.getValue(result);
    }
    
    @Override
    public GlobalEdgeStateConnectivityResult isEdgeRequired() {
        long result = SystemServiceModuleJNI.GlobalEdgeState_isEdgeRequired(jcfPtr, this);
        return GlobalEdgeStateConnectivityResult.getValue(result);
    }

    
}
