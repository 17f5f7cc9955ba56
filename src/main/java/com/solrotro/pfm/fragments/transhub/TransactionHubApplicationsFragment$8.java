/*
 * Result callback that keeps a reference to the applications fragment; its onSuccess ignores the
 * result.
 */
package com.solrotro.pfm.fragments.transhub;

import common.ResultCallback;

public final class TransactionHubApplicationsFragment$8 extends ResultCallback {
    final TransactionHubApplicationsFragment fragment;

    public TransactionHubApplicationsFragment$8(TransactionHubApplicationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object result) {
    }
}
