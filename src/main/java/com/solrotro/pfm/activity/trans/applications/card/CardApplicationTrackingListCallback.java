/*
 * Callback passed to CardApplicationHelper.returnToTrackingList that reopens the card application
 * tracking list. It wraps the details activity in a weak reference for an AccountDetailNavigator,
 * sets the intent flags and launches the list service.
 */
package com.solrotro.pfm.activity.trans.applications.card;

import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.pfm.input.applications.card.supplementarycard.CreditCardApplicationTrackingMobileInput;

import java.lang.ref.WeakReference;

import o.EncryptionDao;
import app.core.AccountDetailNavigator;

final class CardApplicationTrackingListCallback implements EncryptionDao.IconCompatParcelizer {
    final GarantiCepCardApplicationTrackingDetailsActivity activity;

    CardApplicationTrackingListCallback(GarantiCepCardApplicationTrackingDetailsActivity detailsActivity) {
        activity = detailsActivity;
    }

    @Override
    public final void MediaBrowserCompat$CustomActionResultReceiver() {
        AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference(activity));
        // Intent flags: FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
        launcher.intentFlags = 603979776;
        // The new CreditCardApplicationTrackingMobileInput is sent with no fields set, and no
        // output bean is passed along.
        launcher.launchServiceAndFinish("cs//cardapplicationtracking/list", (BaseInputBean) new CreditCardApplicationTrackingMobileInput(), (BaseOutputBean) null);
    }
}
