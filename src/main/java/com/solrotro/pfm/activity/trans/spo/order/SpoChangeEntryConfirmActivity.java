/*
 * Runs the confirmation step for changing an existing order and submits it to the change-confirm
 * endpoint, while handling its own custom in-page links. The base confirm activity passes the
 * service result to applySavedData, which keeps it in confirmOutput. handleUrl later reads
 * rentType and transferType from that output to request processing fees and open the fee list
 * page. onCreate and onDestroy mark the activity active and inactive in ActivityTracker, and
 * onSave sets a badge preference after the base save.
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
import com.solrotro.pfm.output.moneytransfers.spo.change.SpoChangeConfirmMobileOutput;

import java.lang.ref.WeakReference;

import app.core.MoneyTransferFeeAdapter;
import core.NavigationTarget;

public class SpoChangeEntryConfirmActivity extends AbstractTransactionConfirmActivity
{
    /**
     * Holds the last non-null service output from applySavedData and stays null until then, so the
     * commission detail link does nothing before data arrives.
     */
    private BaseTransactionConfirmOutput confirmOutput = null;

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Marked active only after the base onCreate has run; onDestroy clears the same flag, so
        // the two calls must stay paired.
        ActivityTracker.INSTANCE.setActive(this, true);
    }

    public final void applySavedData(BaseOutputBean serviceOutput, BaseOutputBean serviceInput)
    {
        super.applySavedData(serviceOutput, serviceInput);
        // A null output keeps the previous value rather than clearing it, and a non-null output
        // that is not a BaseTransactionConfirmOutput makes the cast throw.
        if(serviceOutput != null)
            confirmOutput = (BaseTransactionConfirmOutput)serviceOutput;
    }

    public final boolean handleUrl(String url)
    {
        // Any URL with this prefix is reported as handled by returning true, even when the
        // fragment matches neither action or the output type check fails; every other URL returns
        // false.
        if(url.startsWith("pfm://spoorderconfirmcustom#"))
        {
            int index = url.indexOf("pfm://spoorderconfirmcustom#") + 28;
            if(url.substring(index).equals("paymentplan"))
            {
                // Opens the payment plan list with an empty input and no prior output through
                // launchServiceAndFinish.
                BaseGsonInput input = new BaseGsonInput();
                //noinspection ConstantConditions
                new AccountDetailNavigator(new WeakReference<>(this)).launchServiceAndFinish("cs//mntr/spo/orderpaymentlist", (BaseInputBean) input, (BaseOutputBean)null);
            } else
            if(url.substring(index).equals("commissiondetail") && (confirmOutput instanceof SpoChangeConfirmMobileOutput))
            {
                // The instanceof check above also rejects a null confirmOutput, so this cast
                // cannot fail.
                SpoChangeConfirmMobileOutput changeConfirmOutput = (SpoChangeConfirmMobileOutput)confirmOutput;
                String rentType = changeConfirmOutput.rentType;
                String transferType = changeConfirmOutput.transferType;
                // The fee request carries only the rent type and transfer type of the confirmed
                // change.
                SpoProcessingFeeMobileInput input = new SpoProcessingFeeMobileInput();
                input.rentType = rentType;
                input.transferType = transferType;
                // The navigator holds the activity through a weak reference; errors use the
                // default handling, and only a successful result reaches the callback.
                new AccountDetailNavigator(new WeakReference<>(this)).launch(input, new SpoProcessingFeeRequest(), new ServiceLauncher.SuccessCallback() {

                    public final void onSuccess(BaseOutputBean baseOutputBean)
                    {
                        SpoProcessingFeeMobileOutput spoProcessingFeeMobileOutput = (SpoProcessingFeeMobileOutput)baseOutputBean;
                        // The processing fee list fills the list model with the other slots false
                        // or null, and MoneyTransferFeeAdapter renders it on the fee page, whose
                        // request code comes from the same path.
                        BaseRecyclerViewAdapter.ListContainerModel model = new BaseRecyclerViewAdapter.ListContainerModel(false, null, spoProcessingFeeMobileOutput.processingFees, null);
                        new AccountDetailNavigator(new WeakReference<>(SpoChangeEntryConfirmActivity.this)).navigateToPage("cs//mntr/spo/spoprocessingfee", new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new MoneyTransferFeeAdapter(), model), null, NavigationTarget.findRequestCode("cs//mntr/spo/spoprocessingfee"));
                    }

                }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
            }
            return true;
        }
        return false;
    }

    public final void onSave()
    {
        super.onSave();

        // Runs only after the base save returns, setting the badge flag to true in app
        // preferences.
        PreferenceStore2.putBoolean3(getApplicationContext(), "BADGE_SHOWING_STATE_KEY", true);
    }

    public final IntValued getSubtitle()
    {
        return HowToType.HOW_TO_TYPE_SPO;
    }

    public final String getRequestBody()
    {
        // The confirm call is sent without a request body.
        return null;
    }

    public void onDestroy()
    {
        ActivityTracker.INSTANCE.setActive(this, false);
        super.onDestroy();
    }

    public final String getRequestUrl()
    {
        // Endpoint path for confirming an order change.
        return "cs//mntr/spo/changeok";
    }
}
