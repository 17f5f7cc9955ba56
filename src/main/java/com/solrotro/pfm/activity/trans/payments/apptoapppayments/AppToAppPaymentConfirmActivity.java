package com.solrotro.pfm.activity.trans.payments.apptoapppayments;

import core.NavigationTarget;
import app.core.AccountDetailNavigator;
import app.core.IntValued;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity;
import com.solrotro.pfm.constants.HowToType;

import java.lang.ref.WeakReference;


/**
 * Confirm step of the app-to-app payment. Proceeding sends the route from getRequestUrl()
 * with no input or output bean, and both how-to hooks return the same app-to-app type.
 */
public class AppToAppPaymentConfirmActivity extends AbstractTransactionConfirmActivity
{
    public final String getRequestUrl()
    {
        return "cs//payment/apptoapp/ok2";
    }

    public final String getRequestBody()
    {
        return null;
    }

    public final void onSave()
    {
        AccountDetailNavigator serviceLauncher = new AccountDetailNavigator(new WeakReference<>(this));
        serviceLauncher.navigateToPage(getRequestUrl(), (BaseOutputBean)null, (BaseOutputBean)null, NavigationTarget.findRequestCode(getRequestUrl()));
    }

    public final IntValued getHowToType() { return HowToType.HOW_TO_TYPE_APP_TO_APP; }

    public final IntValued getSubtitle() { return HowToType.HOW_TO_TYPE_APP_TO_APP; }
}
