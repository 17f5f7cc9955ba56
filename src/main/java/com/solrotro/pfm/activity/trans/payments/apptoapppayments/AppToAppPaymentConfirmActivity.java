package com.solrotro.pfm.activity.trans.payments.apptoapppayments;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity;
import com.solrotro.pfm.constants.HowToType;

import java.lang.ref.WeakReference;

import o.collectSwipeEvent;
import o.setAlignmentMode;

/**
 * Confirm step of the app-to-app payment. Proceeding sends the route from MediaMetadataCompat()
 * with no input or output bean, and both how-to hooks return the same app-to-app type.
 */
public class AppToAppPaymentConfirmActivity extends AbstractTransactionConfirmActivity
{
    public final String MediaMetadataCompat()
    {
        return "cs//payment/apptoapp/ok2";
    }

    public final String fromMediaMetadata()
    {
        return null;
    }

    public final void newHeartRating()
    {
        setAlignmentMode serviceLauncher = new setAlignmentMode(new WeakReference<>(this));
        serviceLauncher.IconCompatParcelizer(MediaMetadataCompat(), (String)null, (BaseOutputBean)null);
    }

    public final collectSwipeEvent i_() { return HowToType.HOW_TO_TYPE_APP_TO_APP; }

    public final collectSwipeEvent getSubtitle() { return HowToType.HOW_TO_TYPE_APP_TO_APP; }
}
