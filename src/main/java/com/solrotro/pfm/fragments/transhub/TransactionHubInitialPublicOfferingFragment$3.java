/*
 * Callback for the public-offering SSO request; it holds the fragment that started the request and
 * does nothing with the response.
 */
package com.solrotro.pfm.fragments.transhub;

import o.setClickTimeServerInSeconds;

final class TransactionHubInitialPublicOfferingFragment$3 extends setClickTimeServerInSeconds {
    final TransactionHubInitialPublicOfferingFragment fragment;

    TransactionHubInitialPublicOfferingFragment$3(TransactionHubInitialPublicOfferingFragment fragment) {
        super();
        this.fragment = fragment;
    }

    // The response needs no handling here
    @Override
    public final void MediaBrowserCompat$CustomActionResultReceiver(Object response) {
    }
}
