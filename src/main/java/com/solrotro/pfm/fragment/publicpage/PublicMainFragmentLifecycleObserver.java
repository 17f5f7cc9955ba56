/*
 * Watches the fragment's lifecycle: on ON_RESUME it calls IconCompatParcelizer on the fragment's
 * lifecycle with itself, then posts a PostResumeRunnable to the fragment's view with a 500 ms
 * delay.
 */
package com.solrotro.pfm.fragment.publicpage;

import androidx.lifecycle.Lifecycle;

import shared.LifecycleEventHandler;
import shared.LifecycleSource;
import shared.PostResumeRunnable;

class PublicMainFragmentLifecycleObserver implements LifecycleEventHandler {
    final PublicMainFragment fragment;

    PublicMainFragmentLifecycleObserver(PublicMainFragment publicMainFragment) {
        this.fragment = publicMainFragment;
    }

    @Override
    public final void onStateChanged(LifecycleSource source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            this.fragment.getLifecycle().IconCompatParcelizer(this);
            // getView() must be non-null here; for a fragment with a view, ON_RESUME comes after
            // onViewCreated.
            this.fragment.getView().postDelayed(new PostResumeRunnable(this.fragment), 500);
        }
    }
}
