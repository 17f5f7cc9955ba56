/*
 * Confirmation step of the travel health insurance application flow. It reports a page view on
 * start and a page exit on stop under one page name string. On confirm it sends an empty request
 * whose outcome is handed to a ConfirmResultReceiver bound to this activity.
 */
package com.solrotro.pfm.activity.trans.insurance.travelhealthinsurance;

import android.app.Activity;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity;
import com.solrotro.pfm.constants.HowToType;

import java.lang.ref.WeakReference;

import common.AnalyticsTracker;
import common.ConfirmResultReceiver;
import common.HowToTypeValue;
import common.OutputFactory;

public class TravelHealthInsuranceConfirmActivity extends AbstractTransactionConfirmActivity {
    @Override
    public void onStart() {
        super.onStart();
        AnalyticsTracker.getInstance().trackPageView((Activity) this, getString(R.string.page_name_travel_health_insurance_confirm));
    }

    @Override
    public void onStop() {
        super.onStop();
        AnalyticsTracker.getInstance().trackPageExit((Activity) this, getString(R.string.page_name_travel_health_insurance_confirm));
    }

    @Override
    public final void performConfirm() {
        // No fields are set on the input, so the request carries nothing from this screen.
        BaseGsonInput input = new BaseGsonInput();
        // The launcher gets only a weak reference, so a pending request does not keep this
        // activity from being garbage collected.
        new ServiceLauncher(new WeakReference(this)).launch(input, new OutputFactory(), new ConfirmResultReceiver(this), null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    @Override
    public final HowToTypeValue getConfirmHowToType() {
        return HowToType.HOW_TO_TYPE_TRAVEL_HEALTH_INSURANCE;
    }

    @Override
    public final String getPagePath() {
        return "cs//appl/insurance/travelhealth/okapplication";
    }

    @Override
    public final String getPageSuffix() {
        return null;
    }

    @Override
    public final String getAnalyticsId() {
        return "garanti.travelhealhtinsok";
    }
}
