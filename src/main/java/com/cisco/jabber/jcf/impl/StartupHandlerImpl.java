/*
 * Exposes a startup handler whose data lives behind jcfPtr. Each method calls a static
 * SystemServiceModuleJNI function with jcfPtr and this, and converts the raw result into a Java
 * type where needed. Observers are added and removed through a StartupHandlerJNI helper that
 * belongs to this instance. Start, Stop, Login and Logout hand the given callback object to the
 * native call unchanged.
 */
package com.cisco.jabber.jcf.impl;

import com.cisco.jabber.jcf.StartupHandler;
import com.cisco.jabber.jcf.StartupHandlerCallback;
import com.cisco.jabber.jcf.StartupHandlerObserver;
import com.cisco.jabber.jcf.StartupState;

import java.util.ArrayList;
import java.util.List;

public class StartupHandlerImpl extends UnifiedBusinessObjectImpl implements StartupHandler {

 /**
  * Each instance gets its own helper, and the helper receives jcfPtr on every register and remove
  * call.
  */
 private StartupHandlerJNI myObserver = new StartupHandlerJNI();




 public StartupHandlerImpl(long jcfObject) {
    super(jcfObject);
 }

    public void addObserver(StartupHandlerObserver listener) {
        myObserver.register(jcfPtr, listener);
    }

    public void removeObserver(StartupHandlerObserver observer) {
        myObserver.remove(jcfPtr, observer);
    }

    public StartupState getCurrentState (){
        // The native call returns a raw state value, and StartupState.getValue maps it to the enum
        // constant.
        return StartupState.getValue(SystemServiceModuleJNI.StartupHandler_getCurrentState(jcfPtr, this));
    }


    public void Start (StartupHandlerCallback callback){
        SystemServiceModuleJNI.StartupHandler_Start(jcfPtr, this, callback);
    }


    public void Stop (StartupHandlerCallback callback){
        SystemServiceModuleJNI.StartupHandler_Stop(jcfPtr, this, callback);
    }


    /**
     * The authenticator is passed through to the native call as a plain long with no checks on the
     * Java side.
     */
    public void Login (long authenticator, StartupHandlerCallback callback){
        SystemServiceModuleJNI.StartupHandler_Login(jcfPtr, this, authenticator, callback);
    }


    public void Logout (StartupHandlerCallback callback){
        SystemServiceModuleJNI.StartupHandler_Logout(jcfPtr, this, callback);
    }


    /**
     * A null native array gives a null list, not an empty one. Each long is boxed in the same
     * order, so {7, 9} becomes [7L, 9L].
     */
    public List<Long> GetSelectableAuthenticators (){
      long[] list = SystemServiceModuleJNI.StartupHandler_GetSelectableAuthenticators(jcfPtr, this);
      List<Long> arrayList = null;
      if(list != null) {
          int size = list.length;
          arrayList = new ArrayList<Long>(size);
          for(int i = 0; i < size; i++) {            
            // add(i, ...) appends here, because the list size equals i on every pass.
            arrayList.add(i, list[i]);
          }
      }

      return arrayList;
    }


    public long GetLoginAuthenticator (){
        return SystemServiceModuleJNI.StartupHandler_GetLoginAuthenticator(jcfPtr, this);
    }


    public String GetProductMode (){
        return SystemServiceModuleJNI.StartupHandler_GetProductMode(jcfPtr, this);
    }
}
