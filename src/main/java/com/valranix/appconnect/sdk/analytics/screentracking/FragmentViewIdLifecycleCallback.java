/*
 * Forwards fragment lifecycle events to an InstanceIdStore. Four creation-stage callbacks
 * (pre-created, created, view created and activity created) each call onCreate with the fragment
 * and its saved state. Saving state calls onSaveInstanceState so the store can write into the
 * outgoing bundle. The store can therefore receive several onCreate calls for the same fragment,
 * and how it handles repeats is up to the store.
 */
package com.valranix.appconnect.sdk.analytics.screentracking;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.valranix.appconnect.sdk.internal.InstanceIdStore;

public class FragmentViewIdLifecycleCallback
        extends
        FragmentManager.FragmentLifecycleCallbacks {

    /**
     * In FragmentIdActivityLifecycleTracker every activity's callback is built with the same
     * store, so ids from all activities end up in one place.
     */
    public final InstanceIdStore<Fragment> fragmentIdStore;

    public FragmentViewIdLifecycleCallback(InstanceIdStore<Fragment> fragmentIdStore) {
        this.fragmentIdStore = fragmentIdStore;
    }

    @Override
    public void onFragmentActivityCreated(FragmentManager fm,
                                          Fragment f,
                                          Bundle savedInstanceState) {

        // Fires later than the created stages and repeats the same onCreate call.
        fragmentIdStore.onCreate(f,
                                        savedInstanceState);
    }

    @Override
    public void onFragmentViewCreated(FragmentManager fm,
                                      Fragment f,
                                      View v,
                                      Bundle savedInstanceState) {

        // Reached only for fragments that create a view; the view itself is not passed to the
        // store.
        fragmentIdStore.onCreate(f,
                                        savedInstanceState);
    }

    @Override
    public void onFragmentCreated(FragmentManager fm,
                                  Fragment f,
                                  Bundle savedInstanceState) {

        fragmentIdStore.onCreate(f,
                                        savedInstanceState);
    }

    @Override
    public void onFragmentPreCreated(FragmentManager fm,
                                     Fragment f,
                                     Bundle savedInstanceState) {


        // The earliest stage handled here; savedInstanceState is null for a fragment that is not
        // being restored.
        fragmentIdStore.onCreate(f,
                                        savedInstanceState);
    }

    @Override
    public void onFragmentSaveInstanceState(FragmentManager fm,
                                            Fragment f,
                                            Bundle out) {
        // The store writes into the outgoing bundle before the base call; the base implementation
        // of this callback does nothing.
        fragmentIdStore.onSaveInstanceState(f, out);
        super.onFragmentSaveInstanceState(fm, f, out);
    }
}
