/*
 * Exposes a service event whose data lives behind jcfPtr. Each getter and setter passes jcfPtr and
 * this to a static SystemServiceModuleJNI call and returns that call's result. Observers are added
 * and removed through a ServiceEventJNI helper that belongs to this instance.
 */
package com.cisco.jabber.jcf.impl;

import com.cisco.jabber.jcf.ServiceEvent;
import com.cisco.jabber.jcf.ServiceEventObserver;
import com.cisco.jabber.jcf.ServiceEventSeverity;

public class ServiceEventImpl extends UnifiedBusinessObjectImpl implements ServiceEvent {

 /**
  * Each instance gets its own helper, so registrations made through one ServiceEventImpl are
  * handled only through that instance's helper.
  */
 private ServiceEventJNI myObserver = new ServiceEventJNI();




 public ServiceEventImpl(long jcfObject) {
    super(jcfObject);
 }

    public void addObserver(ServiceEventObserver listener) {
        myObserver.register(jcfPtr, listener);
    }

    public void removeObserver(ServiceEventObserver observer) {
        myObserver.remove(jcfPtr, observer);
    }

    public long getCode (){
        return SystemServiceModuleJNI.ServiceEvent_getCode(jcfPtr, this);
    }


    public long getServiceId (){
        return SystemServiceModuleJNI.ServiceEvent_getServiceId(jcfPtr, this);
    }


    public String getEventDescription (){
        return SystemServiceModuleJNI.ServiceEvent_getEventDescription(jcfPtr, this);
    }


    public ServiceEventSeverity getSeverity (){
        // The native call returns a raw value, and ServiceEventSeverity.getValue maps it to the
        // enum constant.
        return ServiceEventSeverity.getValue(SystemServiceModuleJNI.ServiceEvent_getSeverity(jcfPtr, this));
    }


    public long getTime (){
        return SystemServiceModuleJNI.ServiceEvent_getTime(jcfPtr, this);
    }


    public boolean getRead (){
        return SystemServiceModuleJNI.ServiceEvent_getRead(jcfPtr, this);
    }

    public void setRead(boolean bool) {
        SystemServiceModuleJNI.ServiceEvent_setRead(jcfPtr, this, bool);
    }


    public boolean getConnectionFailure (){
        return SystemServiceModuleJNI.ServiceEvent_getConnectionFailure(jcfPtr, this);
    }

    /**
     * Only the native call runs here, and jcfPtr keeps its value afterwards.
     */
    public void Delete() {
        SystemServiceModuleJNI.ServiceEvent_Delete(jcfPtr, this);
    }
}
