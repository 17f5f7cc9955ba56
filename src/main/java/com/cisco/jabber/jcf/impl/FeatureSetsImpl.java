/*
 * Java side of a native feature-set manager, identified by jcfPtr. Before each static
 * SystemServiceModuleJNI call, List<Long> ids are unboxed into long arrays. Returned ServiceEvent
 * handles are forged into objects on the way back. Start, StartIfProvisioned and Stop return void
 * and take a callback, while StartSynchronously and StopSynchronously hand their events straight
 * back to the caller. Observers are registered and removed through a FeatureSetsJNI helper keyed
 * by jcfPtr.
 */
package com.cisco.jabber.jcf.impl;

import com.cisco.jabber.jcf.FeatureSetInfo;
import com.cisco.jabber.jcf.FeatureSetLifecycleCallback;
import com.cisco.jabber.jcf.FeatureSets;
import com.cisco.jabber.jcf.FeatureSetsObserver;
import com.cisco.jabber.jcf.ObjectFoundry;
import com.cisco.jabber.jcf.ServiceEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * JNI proxy that vectors JAVA calls to C++, and vice versa.
 */
public class FeatureSetsImpl extends UnifiedBusinessObjectImpl implements FeatureSets {

    /**
     * Per-instance helper that registers and removes observers against this object's jcfPtr.
     */
    private FeatureSetsJNI     myObserver;

    public FeatureSetsImpl(long scl) {
        super(scl);
        myObserver = new FeatureSetsJNI();
    }

    @Override
    public void addObserver(FeatureSetsObserver o){
        myObserver.register(jcfPtr, o);
    }

    @Override
    public void removeObserver(FeatureSetsObserver o) {
        myObserver.remove(jcfPtr, o);
    }

    @Override
    public FeatureSetInfo GetFeatureSetInfo(long featureSetId) {
        long info = SystemServiceModuleJNI.FeatureSets_GetFeatureSetInfo(jcfPtr, this, featureSetId);
        // The returned native handle is forged into a FeatureSetInfo and cast.
        return (FeatureSetInfo)ObjectFoundry.getInstance().forge(info);
    }

    @Override
    public void Start(FeatureSetLifecycleCallback callback, List<Long> featureSetIds) {
        // A null list reaches native code as a null array, and an empty list as a zero-length
        // array. Example: [3L, 5L] becomes {3, 5}.
        long[] ids = null;
        if(featureSetIds != null){
            int length = featureSetIds.size();
            ids = new long[length];
            for(int i=0; i<length; i++){
                // Calling longValue() on a null element throws NullPointerException, so the list
                // must not hold nulls.
                ids[i] = featureSetIds.get(i).longValue();
            }
        }
        SystemServiceModuleJNI.FeatureSets_Start(jcfPtr, this, callback, ids);
    }

    @Override
    public void StartIfProvisioned(FeatureSetLifecycleCallback callback, List<Long> featureSetIds) {
        // Same list-to-array conversion as Start, followed by the StartIfProvisioned native entry.
        long[] ids = null;
        if(featureSetIds != null){
            int length = featureSetIds.size();
            ids = new long[length];
            for(int i=0; i<length; i++){
                ids[i] = featureSetIds.get(i).longValue();
            }
        }
        SystemServiceModuleJNI.FeatureSets_StartIfProvisioned(jcfPtr, this, callback, ids);
    }

    @Override
    public void Stop(FeatureSetLifecycleCallback callback, List<Long> featureSetIds) {
        // Same list-to-array conversion as Start, followed by the Stop native entry.
        long[] ids = null;
        if(featureSetIds != null){
            int length = featureSetIds.size();
            ids = new long[length];
            for(int i=0; i<length; i++){
                ids[i] = featureSetIds.get(i).longValue();
            }
        }
        SystemServiceModuleJNI.FeatureSets_Stop(jcfPtr, this, callback, ids);
    }

    @Override
    public List<ServiceEvent> StartSynchronously(long featureSetId) {
        // No callback is passed here; the events are returned to the caller. A null native result
        // gives null, not an empty list.
        long[] events = SystemServiceModuleJNI.FeatureSets_StartSynchronously(jcfPtr, this, featureSetId);
        ArrayList<ServiceEvent> eventList = null;
        if(events != null){
            int length = events.length;
            eventList = new ArrayList<ServiceEvent>(length);
            for(int i=0; i<length; i++){
                ServiceEvent event = (ServiceEvent) ObjectFoundry.getInstance().forge(events[i]);
                eventList.add(i, event);
            }
        }
        return eventList;
    }

    @Override
    public List<ServiceEvent> StopSynchronously(long featureSetId) {        
        // Mirrors StartSynchronously, including the null-to-null mapping, for the stop entry
        // point.
        long[] events = SystemServiceModuleJNI.FeatureSets_StopSynchronously(jcfPtr, this, featureSetId);
        ArrayList<ServiceEvent> eventList = null;
        if(events != null){
            int length = events.length;
            eventList = new ArrayList<ServiceEvent>(length);
            for(int i=0; i<length; i++){
                ServiceEvent event = (ServiceEvent) ObjectFoundry.getInstance().forge(events[i]);
                eventList.add(i, event);
            }
        }
        return eventList;
    }

    @Override
    public void Destroy() {
        // Only forwards to native code; this Java object keeps its jcfPtr and observer helper
        // afterwards.
        SystemServiceModuleJNI.FeatureSets_Destroy(jcfPtr, this);
    }

}
