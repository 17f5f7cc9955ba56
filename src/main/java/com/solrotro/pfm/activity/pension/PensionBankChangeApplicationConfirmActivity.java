/*
 * Handles the final confirmation of the bank change. getRequestUrl names the bankchangeok endpoint
 * with no request body, and onSave calls the OK service with an empty input. On success it copies
 * the message, tracking code, rate-app flag, page name and sdm output into a success page. It adds
 * a single button that opens application tracking, then navigates to the bankchangeok page with
 * the request code looked up for that same path.
 */
package com.solrotro.pfm.activity.pension;

import core.NavigationTarget;
import app.core.AccountDetailNavigator;
import app.core.IntValued;
import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.beans.CustomOkButton;
import com.solrotro.android.common.pageinitializationparameters.CustomOkPageOutput;
import com.solrotro.android.common.pageinitializationparameters.PensionApplicationTrackingPageOutput;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.output.BaseTransactionOKMobileOutput;

import java.lang.ref.WeakReference;
import java.util.Arrays;

import app.core.AdjustTracker;
import app.core.PensionBankChangeOkService;

public class PensionBankChangeApplicationConfirmActivity extends AbstractTransactionConfirmActivity {
    @Override
    public final String getRequestUrl() {
        return "cs//acandpr/pensionoperations/bankchangeok";
    }

    @Override
    public final String getRequestBody() {
        return null;
    }

    @Override
    public final IntValued getSubtitle() {
        return HowToType.HOW_TO_TYPE_PENSION_BANK_CHANGE_APPLICATION;
    }

    @Override
    public final void onSave() {
        // Service errors use the default error handling behaviour.
        new ServiceLauncher(new WeakReference<>(this)).launch(new BaseGsonInput(), new PensionBankChangeOkService(), new ServiceLauncher.SuccessCallback() {
            @Override
            public final void onSuccess(BaseOutputBean baseOutputBean) {
                CustomOkPageOutput customOkPageOutput = new CustomOkPageOutput();
                BaseTransactionOKMobileOutput baseTransactionOKMobileOutput = (BaseTransactionOKMobileOutput) baseOutputBean;
                customOkPageOutput.message = baseTransactionOKMobileOutput.message;
                customOkPageOutput.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumOk;
                customOkPageOutput.trackingCode = baseTransactionOKMobileOutput.trackingCode;
                // The tracking code from the response is shown on the success page and is also
                // passed to AdjustTracker.trackEvent.
                AdjustTracker.trackEvent(baseTransactionOKMobileOutput.trackingCode);
                customOkPageOutput.rateThisAppPopupCanBeShown = baseTransactionOKMobileOutput.rateThisAppPopupCanBeShown;
                customOkPageOutput.pageName = baseTransactionOKMobileOutput.pageName;
                customOkPageOutput.sdmOkMobileOutput = baseTransactionOKMobileOutput.sdmOkMobileOutput;
                CustomOkButton customOkButton = new CustomOkButton();
                customOkButton.title = PensionBankChangeApplicationConfirmActivity.this.getString(R.string.pension_operation_application_tracking_button_text);
                customOkButton.enabled = true;
                customOkButton.clickListener = new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        AppConnectInternal.collectButtonClickEvent(view);
                        PensionApplicationTrackingPageOutput pensionApplicationTrackingPageOutput = new PensionApplicationTrackingPageOutput();
                        // Marks the tracking page as opened from the OK page. The navigator is
                        // then given true as its last flag.
                        pensionApplicationTrackingPageOutput.isFromOkPage = true;
                        new AccountDetailNavigator(new WeakReference<>(PensionBankChangeApplicationConfirmActivity.this)).launchServiceOrNavigate("cs//acandpr/pensionoperations/applicationtracking", pensionApplicationTrackingPageOutput, true);
                    }
                };
                // The success page gets a list holding exactly this one button.
                customOkPageOutput.customOkButtonList = Arrays.asList(new CustomOkButton[]{customOkButton});
                // The request code is looked up from the same path string that is navigated to.
                new AccountDetailNavigator(new WeakReference<>(PensionBankChangeApplicationConfirmActivity.this)).navigateToPage("cs//acandpr/pensionoperations/bankchangeok", (BaseOutputBean) null, (BaseOutputBean) customOkPageOutput, NavigationTarget.findRequestCode("cs//acandpr/pensionoperations/bankchangeok"));
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }
}
