/*
 * Supplies the public pages to a pager and tracks which page fragments are alive through their
 * lifecycles. read(int) builds a fresh fragment for a position and registers the adapter on its
 * lifecycle. read(generateLayoutParams, Event) then stores that fragment on ON_CREATE, drops it on
 * ON_DESTROY and notifies each matching pending observer once. The page count and the answer given
 * for the info fragment both follow infoEnabled.
 */
package com.solrotro.pfm.fragment.publicpage;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import common.FragmentEventObserver;
import o.generateLayoutParams;
import o.getBaseline;
import o.getFirstBaselineToTopHeight;

import org.apache.commons.lang3.NotImplementedException;

public class PublicPagerAdapter extends getFirstBaselineToTopHeight implements getBaseline {

    /**
     * Holds at most one fragment per page; a later ON_CREATE for the same page replaces the entry.
     */
    final HashMap<PublicPage, Fragment> fragments = new HashMap<>();
    List<FragmentEventObserver> observers;

    /**
     * This is false at start, so write() reports a single page until it is set.
     */
    boolean infoEnabled = false;

    PublicPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager, 1);
    }

    @Override
    public final int write(Object object) {
        // The info page is dropped from the pager while it is disabled
        if (object instanceof PublicInfoFragment && !infoEnabled) {
            return -2;
        }
        return super.write(object);
    }

    @Override
    public final int write() {
        // The count follows PublicPage order: MAIN alone at index 0, with INFO added at index 1.
        return infoEnabled ? 2 : 1;
    }

    @Override
    public final Fragment read(int position) {
        Fragment fragment;
        if (position == PublicPage.MAIN.index) {
            fragment = PublicMainFragment.newInstance();
        } else if (position == PublicPage.INFO.index) {
            fragment = PublicInfoFragment.newInstance();
        } else {
            throw new NotImplementedException(position + " is not defined in adapter.");
        }
        // Registers the adapter on the new fragment's lifecycle so that the adapter receives that
        // fragment's lifecycle events.
        fragment.getLifecycle().addObserver(this);
        return fragment;
    }

    @Override
    public final void read(generateLayoutParams nationalId, Lifecycle.Event event) {
        Fragment fragment = (Fragment) nationalId;
        // A fragment whose class is not a PublicPage makes get throw IllegalArgumentException
        // here.
        PublicPage page = PublicPage.get(fragment.getClass());
        if (event == Lifecycle.Event.ON_CREATE) {
            fragments.put(page, fragment);
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            fragments.remove(page);
        }

        // With no observer list, only the fragments map is kept current.
        if (observers == null) return;
        // A pending observer is removed once it has been notified; the others keep waiting
        List<FragmentEventObserver> handledObservers = new ArrayList<>();
        for (FragmentEventObserver observer : observers) {
            Lifecycle.Event observerEvent = observer.getEvent();
            if (observerEvent == Lifecycle.Event.ON_ANY || observerEvent == event) {
                observer.onFragmentEvent(fragment);
                handledObservers.add(observer);
            }
        }
        // Removal waits until after the loop because removing inside the for-each would throw
        // ConcurrentModificationException; an ON_ANY observer is also notified once and dropped.
        observers.removeAll(handledObservers);
    }

    static boolean isCreated(Fragment fragment) {
        // Returns false for a null fragment, and true from CREATED through later states such as
        // STARTED and RESUMED.
        return fragment != null && fragment.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED);
    }

    public interface OnFragmentReadyListener<T extends Fragment> {

        void onFragmentReady(T fragment);

    }

}
