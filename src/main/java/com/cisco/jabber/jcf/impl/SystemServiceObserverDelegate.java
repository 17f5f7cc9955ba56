/*
 * Adapts callbacks from the native layer to a Java SystemServiceObserver. Plain change
 * notifications are forwarded with no arguments. Collection changes arrive as arrays of added and
 * removed native ids or strings, which are turned into Java lists before the observer is called.
 * Handles become objects through the shared ObjectFoundry singleton, and a null array becomes a
 * null list rather than an empty one. The wrapped observer is fixed at construction and is never
 * null afterwards.
 */
package com.cisco.jabber.jcf.impl;

import com.cisco.jabber.jcf.ObjectFoundry;
import com.cisco.jabber.jcf.ServerAddress;
import com.cisco.jabber.jcf.ServerHealthInformation;
import com.cisco.jabber.jcf.ServiceEvent;
import com.cisco.jabber.jcf.SystemServiceObserver;
import com.cisco.jabber.jcf.UnifiedBusinessObjectObserver;

import java.util.ArrayList;
import java.util.List;

public class SystemServiceObserverDelegate extends UnifiedServiceObserverDelegate {

    /**
     * Holds the same object given to the superclass, typed more narrowly so the system-specific
     * callbacks can be called on it.
     */
    private SystemServiceObserver observer = null;

    public SystemServiceObserverDelegate(UnifiedBusinessObjectObserver observer) {
        // Java requires the super call to come first, so the superclass receives the observer
        // before the null check below can reject it.
        super(observer);
        if (observer == null) {
            throw new RuntimeException("SystemServiceDelegate() - null observer");
        }
        // A non-null observer that is not a SystemServiceObserver fails here with
        // ClassCastException, so a delegate only exists around a system observer.
        this.observer = (SystemServiceObserver)observer;
    }

    public UnifiedBusinessObjectObserver getObserver() {
        // Returns the narrowed field, which is the same object that was passed to the constructor.
        return observer;
    }

    public void OnLifeCycleChanged() {
        observer.OnLifeCycleChanged();
    }

    public void OnFeatureSetsChanged() {
        observer.OnFeatureSetsChanged();
    }

    public void OnAuthenticationHandlerChanged() {
        observer.OnAuthenticationHandlerChanged();
    }

    public void OnManualConnectionSettingsChanged() {
        observer.OnManualConnectionSettingsChanged();
    }

    public void OnDiscoveryHandlerChanged() {
        observer.OnDiscoveryHandlerChanged();
    }

    public void OnStartupHandlerChanged() {
        observer.OnStartupHandlerChanged();
    }

    public void OnServiceEventsChanged(long[] addedIds_ObjArr, long[] removedIds_ObjArr) {
        // Both lists start null and stay null when native passes no array, so the observer can
        // receive null for either side.
        List<ServiceEvent> addedList = null;
        List<ServiceEvent> removedList = null;
        if (addedIds_ObjArr != null) {
            int ln = addedIds_ObjArr.length;
            addedList = new ArrayList<ServiceEvent>(ln);
            for (int i = 0; i < ln; i++){
                // Each id is forged in order; for example, added {3, 8} with removed null reaches
                // the observer as a two-element list and null.
                addedList.add(i, ((ServiceEvent) ObjectFoundry.getInstance().forge(addedIds_ObjArr[i])));
            }
        }
        if (removedIds_ObjArr != null) {
            int ln = removedIds_ObjArr.length;
            removedList = new ArrayList<ServiceEvent>(ln);
            for (int i = 0; i < ln; i++){
                removedList.add(i, ((ServiceEvent) ObjectFoundry.getInstance().forge(removedIds_ObjArr[i])));
            }
        }
        observer.OnServiceEventsChanged(addedList,removedList);
    }

    public void OnSystemServiceCapabilitiesChanged() {
        observer.OnSystemServiceCapabilitiesChanged();
    }

    public void OnProductInformationChanged() {
        observer.OnProductInformationChanged();
    }

    public void OnServerHealthInformationChanged(long[] addedIds_ObjArr, long[] removedIds_ObjArr) {
        // Same conversion as OnServiceEventsChanged, with ServerHealthInformation elements.
        List<ServerHealthInformation> addedList = null;
        List<ServerHealthInformation> removedList = null;
        if (addedIds_ObjArr != null) {
            int ln = addedIds_ObjArr.length;
            addedList = new ArrayList<ServerHealthInformation>(ln);
            for (int i = 0; i < ln; i++){
                addedList.add(i, ((ServerHealthInformation) ObjectFoundry.getInstance().forge(addedIds_ObjArr[i])));
            }
        }
        if (removedIds_ObjArr != null) {
            int ln = removedIds_ObjArr.length;
            removedList = new ArrayList<ServerHealthInformation>(ln);
            for (int i = 0; i < ln; i++){
                removedList.add(i, ((ServerHealthInformation) ObjectFoundry.getInstance().forge(removedIds_ObjArr[i])));
            }
        }
        observer.OnServerHealthInformationChanged(addedList,removedList);
    }

    public void OnCombinedServerHealthStatusChanged() {
        observer.OnCombinedServerHealthStatusChanged();
    }

    public void OnUnreadErrorsCountChanged() {
        observer.OnUnreadErrorsCountChanged();
    }

    public void OnServerAddressesChanged(long[] addedIds_ObjArr, long[] removedIds_ObjArr) {
        // Same conversion as OnServiceEventsChanged, with ServerAddress elements.
        List<ServerAddress> addedList = null;
        List<ServerAddress> removedList = null;
        if (addedIds_ObjArr != null) {
            int ln = addedIds_ObjArr.length;
            addedList = new ArrayList<ServerAddress>(ln);
            for (int i = 0; i < ln; i++){
                addedList.add(i, ((ServerAddress) ObjectFoundry.getInstance().forge(addedIds_ObjArr[i])));
            }
        }
        if (removedIds_ObjArr != null) {
            int ln = removedIds_ObjArr.length;
            removedList = new ArrayList<ServerAddress>(ln);
            for (int i = 0; i < ln; i++){
                removedList.add(i, ((ServerAddress) ObjectFoundry.getInstance().forge(removedIds_ObjArr[i])));
            }
        }
        observer.OnServerAddressesChanged(addedList,removedList);
    }

    public void OnLocaleChanged() {
        observer.OnLocaleChanged();
    }

    public void OnPrimaryConfigStoresChanged(String[] addedSeq_ObjArr, String[] removedSeq_ObjArr) {
        // Strings are copied straight across with no forging; null arrays still give null lists.
        List<String> addedSeqList = null;
        List<String> removedSeqList = null;
        if (addedSeq_ObjArr != null) {
            int ln = addedSeq_ObjArr.length;
            addedSeqList = new ArrayList<String>(ln);
            for (int i = 0; i < ln; i++){
                addedSeqList.add(i, addedSeq_ObjArr[i]);
            }
        }
        if (removedSeq_ObjArr != null) {
            int ln = removedSeq_ObjArr.length;
            removedSeqList = new ArrayList<String>(ln);
            for (int i = 0; i < ln; i++){
                removedSeqList.add(i, removedSeq_ObjArr[i]);
            }
        }
        observer.OnPrimaryConfigStoresChanged(addedSeqList,removedSeqList);
    }

    public void OnUserProfileEmailAddressChanged() {
        observer.OnUserProfileEmailAddressChanged();
    }

    public void OnSuggestedUsernameChanged() {
        observer.OnSuggestedUsernameChanged();
    }

    public void OnInvalidCertificateHandlerChanged() {
        observer.OnInvalidCertificateHandlerChanged();
    }

    public void OnHistoryUserIdChanged() {
        observer.OnHistoryUserIdChanged();
    }

    public void OnGlobalEdgeStateChanged() {
        observer.OnGlobalEdgeStateChanged();
    }

}
