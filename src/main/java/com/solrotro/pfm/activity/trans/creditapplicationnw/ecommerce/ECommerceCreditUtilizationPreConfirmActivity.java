/*
 * Shows a pre-confirm screen with one prefilled header and value pair and one checkbox, both
 * filled in from the saved confirm output. On submit it sends the checkbox state to a service.
 * When the call succeeds, it records a tracked screen name and opens the next transaction entry
 * step with the service's response. applySavedData must run before createContentView, because
 * building the view reads the stored output.
 */
package com.solrotro.pfm.activity.trans.creditapplicationnw.ecommerce;

import app.core.CreditUtilizationConfirmNwBinding;
import app.core.IntValued;
import android.view.View;
import android.widget.LinearLayout;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.CheckBoxErrorView;
import com.solrotro.android.widget.PrefilledSimpleViewWithHeader;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.creditapplicationnw.CreditUtilizationInsuranceEntryNwMobileInput;
import com.solrotro.pfm.output.common.OutputMobileData;
import com.solrotro.pfm.output.creditapplicationnw.CreditUtilizationConfirmNwMobileOutput;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;
import app.core.AnalyticsTracker;
import app.core.RowTypeConstants;

public class ECommerceCreditUtilizationPreConfirmActivity extends BaseTransactionActivity {
    private CheckBoxErrorView checkBox;
    LinearLayout contentLayout;
    /**
     * Set by applySavedData. Read by createContentView for the prefilled value, header and
     * checkbox text.
     */
    private CreditUtilizationConfirmNwMobileOutput output;

    @Override
    public final void applySavedData(BaseOutputBean outputBean, BaseOutputBean oldOutputBean) {
        // The cast assumes the saved bean is always this confirm output type; any other bean type
        // throws ClassCastException here.
        this.output = (CreditUtilizationConfirmNwMobileOutput) outputBean;
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_CREDIT_UTILIZATION_NW;
    }

    @Override
    public final View createContentView() {
        this.contentLayout = new LinearLayout(this);
        View.inflate(this, R.layout.activity_content_credit_utilization_preconfirm_nw, this.contentLayout);
        PrefilledSimpleViewWithHeader prefilledExemption4Closed = (PrefilledSimpleViewWithHeader) this.contentLayout.findViewById(R.id.credit_utilization_preconfirm_account_close_a11_prefilled_simple_control_with_header);
        this.checkBox = (CheckBoxErrorView) this.contentLayout.findViewById(R.id.credit_utilization_preconfirm_account_close_a11_checkbox);
        OutputMobileData outputMobileData = this.output.accountCloseOutputMobileData;
        prefilledExemption4Closed.setValueText(outputMobileData.displayValue);
        prefilledExemption4Closed.setHeaderText(outputMobileData.displayName);
        prefilledExemption4Closed.setVisibility(View.VISIBLE);
        CheckBoxErrorView checkBoxErrorView = this.checkBox;
        String accountCloseCheckboxText = this.output.accountCloseCheckboxText;
        checkBoxErrorView.setVisibility(View.VISIBLE);
        checkBoxErrorView.setText(accountCloseCheckboxText);
        // The checkbox is excluded from form validation, so leaving it unchecked is also a valid
        // answer; onSubmit sends its checked state either way.
        checkBoxErrorView.setIsValidatableComponent(false);
        return this.contentLayout;
    }

    @Override // com.solrotro.pfm.activity.base.BaseTransactionActivity
    protected final void onSubmit() {
        super.onSubmit();
        CreditUtilizationInsuranceEntryNwMobileInput input = new CreditUtilizationInsuranceEntryNwMobileInput();
        // The answered flag is always true because this screen always shows the question; the
        // actual yes or no travels in closeAccountResponse.
        input.closeAccountAnswered = true;
        input.closeAccountResponse = this.checkBox.checkBox.isChecked();
        // The launcher holds the activity only through a WeakReference, so a pending call does not
        // keep a finished activity alive.
        ServiceLauncher responseReceiver = new ServiceLauncher(new WeakReference<>(this));
        responseReceiver.launch(input, new CreditUtilizationConfirmNwBinding(), new ServiceLauncher.SuccessCallback() {

            @Override // com.solrotro.android.navigation.ServiceLauncher.SuccessCallback
            public final void onSuccess(BaseOutputBean outputData) {
                // The tracked screen name is two page-name strings joined by " : ", set before
                // moving on.
                AnalyticsTracker.lastTrackedScreen = ECommerceCreditUtilizationPreConfirmActivity.this.getResources().getString(R.string.page_name_credit_utilization_preconfirm_Nw) + " : " + ECommerceCreditUtilizationPreConfirmActivity.this.getResources().getString(R.string.page_name_kmh_utilization);
                CreditUtilizationConfirmNwMobileOutput output = (CreditUtilizationConfirmNwMobileOutput) outputData;
                AccountDetailNavigator responseHandler = new AccountDetailNavigator(new WeakReference<>(ECommerceCreditUtilizationPreConfirmActivity.this));
                // The new response is passed to the entry screen chosen by the credit-utilization
                // row type.
                responseHandler.launchTransactionEntry(RowTypeConstants.creditUtilizationNw, output);
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }
}
