/*
 * Runs the confirmation step for a new EFT order and submits it to the EFT order-confirm endpoint,
 * while handling custom in-page links. applySavedData keeps the service result that the base
 * confirm activity supplies. handleUrl uses that result's rent type and transfer type to fetch
 * processing fees and show them on a separate page. ActivityTracker marks the activity active for
 * its lifetime, and onSave sets a badge preference once the base save has run.
 */
package com.solrotro.pfm.activity.trans.spo.order;

import app.core.PreferenceStore2;
import app.core.SpoProcessingFeeRequest;
import app.core.ActivityTracker;
import app.core.AccountDetailNavigator;
import app.core.IntValued;
import android.os.Bundle;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.moneytransfers.spo.SpoProcessingFeeMobileInput;
import com.solrotro.pfm.output.BaseTransactionConfirmOutput;
import com.solrotro.pfm.output.moneytransfers.spo.SpoProcessingFeeMobileOutput;
import com.solrotro.pfm.output.moneytransfers.spo.order.SpoOrderConfirmMobileOutput;

import java.lang.ref.WeakReference;

import app.core.MoneyTransferFeeAdapter;
import core.NavigationTarget;

public class SpoEftOrderConfirmActivity extends AbstractTransactionConfirmActivity
{
    /**
     * Stores the latest non-null output from applySavedData; it stays null beforehand, so the
     * commission detail link then has no effect.
     */
    private BaseTransactionConfirmOutput confirmOutput = null;

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Set after the base onCreate and undone in onDestroy; the two calls must stay matched.
        ActivityTracker.INSTANCE.setActive(this, true);
    }

    public final void applySavedData(BaseOutputBean serviceOutput, BaseOutputBean serviceInput)
    {
        super.applySavedData(serviceOutput, serviceInput);
        // Null leaves the stored output unchanged, and a non-null output that is not a
        // BaseTransactionConfirmOutput makes the cast throw.
        if(serviceOutput != null)
            confirmOutput = (BaseTransactionConfirmOutput)serviceOutput;
    }

    public final void onSave()
    {
        super.onSave();

        // Sets the badge flag in app preferences to true, but only after the base save returns.
        PreferenceStore2.putBoolean3(getApplicationContext(), "BADGE_SHOWING_STATE_KEY", true);
    }

    public final boolean handleUrl(String url)
    {
        // Every URL with this prefix returns true, even when nothing is launched; only URLs
        // without it return false.
        if(url.startsWith("pfm://spoorderconfirmcustom#"))
        {
            // indexOf returns 0 here and 28 is the prefix length, so the substring is the fragment
            // after '#', for example paymentplan.
            int index = url.indexOf("pfm://spoorderconfirmcustom#") + 28;
            if(url.substring(index).equals("paymentplan"))
            {
                // An empty input and no earlier output are passed to the payment plan list
                // service, and this screen is finished through launchServiceAndFinish.
                BaseGsonInput input = new BaseGsonInput();

                //noinspection ConstantConditions
                new AccountDetailNavigator(new WeakReference<>(this)).launchServiceAndFinish("cs//mntr/spo/orderpaymentlist", (BaseInputBean) input, (BaseOutputBean)null);
            } else
            if(url.substring(index).equals("commissiondetail") && (confirmOutput instanceof SpoOrderConfirmMobileOutput))
            {
                // The instanceof check in the condition excludes null and change outputs, so this
                // cast holds.
                SpoOrderConfirmMobileOutput orderConfirmOutput = (SpoOrderConfirmMobileOutput)confirmOutput;
                String rentType = orderConfirmOutput.rentType;
                String transferType = orderConfirmOutput.transferType;
                
                // The fee request is built only from the order's rent type and transfer type.
                SpoProcessingFeeMobileInput input = new SpoProcessingFeeMobileInput();
                input.rentType = rentType;
                input.transferType = transferType;

                // The activity is passed through a weak reference; errors follow the default
                // handling, and only success runs the callback.
                new AccountDetailNavigator(new WeakReference<>(this)).launch(input, new SpoProcessingFeeRequest(), new ServiceLauncher.SuccessCallback() {
                    public final void onSuccess(BaseOutputBean baseOutputBean)
                    {
                        SpoProcessingFeeMobileOutput spoProcessingFeeMobileOutput = (SpoProcessingFeeMobileOutput)baseOutputBean;
                        // The fees become the list in a model whose other slots are false or null,
                        // rendered by MoneyTransferFeeAdapter on the fee page opened with that
                        // path's request code.
                        BaseRecyclerViewAdapter.ListContainerModel model = new BaseRecyclerViewAdapter.ListContainerModel(false, null, spoProcessingFeeMobileOutput.processingFees, null);
                        new AccountDetailNavigator(new WeakReference<>(SpoEftOrderConfirmActivity.this)).navigateToPage("cs//mntr/spo/spoprocessingfee", new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new MoneyTransferFeeAdapter(), model), null, NavigationTarget.findRequestCode("cs//mntr/spo/spoprocessingfee"));
                    }
                }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
            }
            return true;
        }
        return false;
    }

    public final IntValued getSubtitle()
    {
        // Uses the EFT variant of the standing order subtitle.
        return HowToType.HOW_TO_TYPE_SPO_EFT;
    }

    public final String getRequestBody()
    {
        // The confirm request is sent without a body.
        return null;
    }

    public void onDestroy()
    {
        // Cleared before the base teardown, so the flag is off by the time the base onDestroy
        // runs.
        ActivityTracker.INSTANCE.setActive(this, false);
        super.onDestroy();
    }

    public final String getRequestUrl()
    {
        // Endpoint path for confirming a new EFT order.
        return "cs//mntr/spo/eftorderok";
    }
}
