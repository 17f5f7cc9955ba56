/*
 * Adapts native feature-set lifecycle callbacks to a FeatureSetLifecycleCallback. Feature-set ids
 * arrive as primitive long arrays and are boxed into ArrayList<Long>. Failure reasons arrive as
 * native ServiceEvent handles and are forged into ServiceEvent objects through ObjectFoundry. Each
 * array is converted on its own: order is kept, a null array becomes a null list, and a
 * zero-length array becomes an empty list.
 */
package com.cisco.jabber.jcf.impl;

import com.cisco.jabber.jcf.FeatureSetLifecycleCallback;
import com.cisco.jabber.jcf.ObjectFoundry;
import com.cisco.jabber.jcf.ServiceEvent;
import com.cisco.jabber.jcf.UnifiedCallback;

import java.util.ArrayList;

/**
 * Delegate forwarding the native notifications to a callback.
 */
public class FeatureSetLifecycleCallbackDelegate implements CallbackDelegate {

    private FeatureSetLifecycleCallback callback = null;

    public FeatureSetLifecycleCallbackDelegate(UnifiedCallback callback) {
        if(callback == null){
            throw new RuntimeException("FeatureSetLifecycleCallbackDelegate() - null callback");
        }
        // The cast throws ClassCastException if the callback is not a FeatureSetLifecycleCallback.
        this.callback = (FeatureSetLifecycleCallback)callback;
    }

    @Override
    public UnifiedCallback getCallBack() {
        return callback;
    }

    public void OnFeatureSetsStarted(long[] startedFeatureSets) {
        ArrayList<Long> sets = null;
        if(startedFeatureSets != null){
            int length = startedFeatureSets.length;
            sets = new ArrayList<Long>(length);
            for(int i=0; i<length; i++){
                sets.add(i, Long.valueOf(startedFeatureSets[i]));
            }
        }
        callback.OnFeatureSetsStarted(sets);
    }

    /**
     * The two arrays are converted independently and their lengths are not compared here. Ids {1,
     * 2} with a single reason handle arrive at the callback as lists of size 2 and 1.
     */
    public void OnFeatureSetsStartFailed(long[] failedFeatureSets, long[] reasons) {
        ArrayList<Long> sets = null;
        if(failedFeatureSets != null){
            int length = failedFeatureSets.length;
            sets = new ArrayList<Long>(length);
            for(int i=0; i<length; i++){
                sets.add(i, Long.valueOf(failedFeatureSets[i]));
            }
        }
        ArrayList<ServiceEvent> events = null;
        if(reasons != null){
            int length = reasons.length;
            events = new ArrayList<ServiceEvent>(length);
            for(int i=0; i<length; i++){
                events.add(i, (ServiceEvent)ObjectFoundry.getInstance().forge(reasons[i]));
            }
        }
        callback.OnFeatureSetsStartFailed(sets, events);
    }

    /**
     * Same boxing as OnFeatureSetsStarted, applied to the stopped ids.
     */
    public void OnFeatureSetsStopped(long[] stoppedFeatureSets) {
        ArrayList<Long> sets = null;
        if(stoppedFeatureSets != null){
            int length = stoppedFeatureSets.length;
            sets = new ArrayList<Long>(length);
            for(int i=0; i<length; i++){
                sets.add(i, Long.valueOf(stoppedFeatureSets[i]));
            }
        }
        callback.OnFeatureSetsStopped(sets);
    }
}
