/*
 * Java side of a native discovery handler, identified by the jcfPtr handle passed to the base
 * class. Each query or command calls a static SystemServiceModuleJNI function with jcfPtr and
 * this, then converts what comes back. Service handles become AuthenticationService objects via
 * ObjectFoundry, and authenticator ids become boxed Longs. Observers are registered and removed
 * through a per-instance DiscoveryHandlerJNI helper keyed by the same jcfPtr. Discover returns
 * void, so its outcome can only reach the supplied callback.
 */
package com.cisco.jabber.jcf.impl;

import com.cisco.jabber.jcf.AuthenticationService;
import com.cisco.jabber.jcf.DiscoveryCallback;
import com.cisco.jabber.jcf.DiscoveryHandler;
import com.cisco.jabber.jcf.DiscoveryHandlerObserver;
import com.cisco.jabber.jcf.ObjectFoundry;

import java.util.ArrayList;
import java.util.List;

/**
 * JNI proxy that vectors JAVA calls to C++, and vice versa.
 */
public class DiscoveryHandlerImpl extends UnifiedBusinessObjectImpl implements DiscoveryHandler {
    /**
     * Created once in the constructor and used by both addObserver and removeObserver, so one
     * helper sees matching register and remove calls.
     */
    private DiscoveryHandlerJNI myObserver;
    public DiscoveryHandlerImpl(long jcfPtr) {
        super(jcfPtr);
        myObserver = new DiscoveryHandlerJNI();
    }
    @Override
    public void addObserver(DiscoveryHandlerObserver observer){
        myObserver.register(jcfPtr, observer);
    }
    @Override
    public void removeObserver(DiscoveryHandlerObserver observer){
        myObserver.remove(jcfPtr, observer);
    }
    @Override
     public List<AuthenticationService> getAuthenticationServices(){
        long[] services = SystemServiceModuleJNI.DiscoveryHandler_getAuthenticationServices(jcfPtr, this);
        // A null array from native code yields null rather than an empty list; a zero-length array
        // yields an empty list.
        if(services != null){
            int length = services.length;
            ArrayList<AuthenticationService> list = new ArrayList<AuthenticationService>(length);
            for(int i=0; i<length; i++){
                AuthenticationService service = (AuthenticationService)ObjectFoundry.getInstance().forge(services[i]);
                list.add(i, service);
            }
            return list;
        }
        return null;
    }
    @Override
    public List<Long> getAlternativeAuthenticators(){
        long[] numbers = SystemServiceModuleJNI.DiscoveryHandler_getAlternativeAuthenticators(jcfPtr, this);
        if(numbers != null){
            int length = numbers.length;
            ArrayList<Long> list = new ArrayList<Long>(length);
            for(int i=0; i<length; i++){
                long number = numbers[i];
                // Each primitive id is boxed so it fits a List<Long>; for example, {7, 9} becomes
                // [7, 9] in the same order.
                list.add(i, Long.valueOf(number));
            }
            return list;
        }
        return null;
    }
    @Override
    public void Discover(DiscoveryCallback callback, boolean allowHttp){
        SystemServiceModuleJNI.DiscoveryHandler_Discover(jcfPtr, this, callback, allowHttp);
    }
    @Override
    public AuthenticationService GetAuthenticationServiceById(long id){
        long service = SystemServiceModuleJNI.DiscoveryHandler_GetAuthenticationServiceById(jcfPtr, this, id);
        // The single returned handle is wrapped the same way as each entry of
        // getAuthenticationServices.
        return (AuthenticationService)ObjectFoundry.getInstance().forge(service);
    }
    @Override
    public void resetDiscoveryData(){
        SystemServiceModuleJNI.DiscoveryHandler_resetDiscoveryData(jcfPtr, this);
    }
}
