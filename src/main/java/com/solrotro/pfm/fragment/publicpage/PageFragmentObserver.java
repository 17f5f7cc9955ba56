package com.solrotro.pfm.fragment.publicpage;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import common.FragmentEventObserver;

/**
 * Single use: the adapter drops it after the first ON_CREATE it sees, so the receiver fires only
 * if that ON_CREATE is this page's.
 */
final class PageFragmentObserver implements FragmentEventObserver {

    final PublicPagerAdapter adapter;
    final PublicPage page;
    final PublicPagerAdapter.OnFragmentReadyListener receiver;

    PageFragmentObserver(PublicPagerAdapter adapter, PublicPage page, PublicPagerAdapter.OnFragmentReadyListener receiver) {
        this.adapter = adapter;
        this.page = page;
        this.receiver = receiver;
    }

    @Override
    public final void onFragmentEvent(Fragment fragment) {
        // Exact class name match, so a subclass of the page fragment is ignored.
        if (fragment.getClass().getName().equals(page.fragmentClassName))
            receiver.onFragmentReady(fragment);
    }

    @Override
    public final Lifecycle.Event getEvent() {
        return Lifecycle.Event.ON_CREATE;
    }

}
