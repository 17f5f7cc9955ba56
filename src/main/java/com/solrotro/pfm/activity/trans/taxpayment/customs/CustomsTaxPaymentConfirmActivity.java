/*
 * Confirms a customs tax payment. On confirm, it sends an empty base input through
 * ServiceLauncher. When a non-null result comes back, it turns the payment output into a
 * success-page model with a single button and navigates to the result screen. Subtitle, header and
 * footer text are all returned as null.
 */
package com.solrotro.pfm.activity.trans.taxpayment.customs;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.beans.CustomOkButton;
import com.solrotro.android.common.pageinitializationparameters.CustomOkPageOutput;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity;
import com.solrotro.pfm.output.payments.customstaxpayment.CustomsTaxPaymentOkOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import common.ActivityNavigator;
import common.ServiceCallback;
import common.SubtitleInfo;

public class CustomsTaxPaymentConfirmActivity extends AbstractTransactionConfirmActivity {
    @Override
    public final void onConfirm() {
        BaseGsonInput baseGsonInput = new BaseGsonInput();
        // The activity is passed wrapped in a WeakReference, and the launch uses the default
        // error-handling behaviour, so failures go through the launcher's standard path rather
        // than this callback.
        new ServiceLauncher(new WeakReference(this)).launch(baseGsonInput, new ServiceCallback(), new ServiceLauncher.ItemReceiver() {
            @Override
            public final void onResult(BaseOutputBean baseOutputBean) {
                // A null result makes the callback do nothing, so no success page is opened.
                if (baseOutputBean != null) {
                    // The cast assumes the service answers with CustomsTaxPaymentOkOutput. Any
                    // other BaseOutputBean subtype would throw ClassCastException here.
                    CustomsTaxPaymentOkOutput customsTaxPaymentOkOutput = (CustomsTaxPaymentOkOutput) baseOutputBean;
                    CustomOkPageOutput customOkPageOutput = new CustomOkPageOutput();
                    customOkPageOutput.message = customsTaxPaymentOkOutput.message;
                    customOkPageOutput.trackingCode = customsTaxPaymentOkOutput.trackingCode;
                    customOkPageOutput.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumOk;
                    customOkPageOutput.sdmOkMobileOutput = customsTaxPaymentOkOutput.sdmOkMobileOutput;
                    // The success page always gets exactly one button. It takes the user to
                    // another screen with a fresh, empty BaseGsonInput.
                    ArrayList arrayList = new ArrayList();
                    CustomOkButton customOkButton = new CustomOkButton();
                    // The label is read through the application context's resources, not the
                    // activity's own.
                    customOkButton.text = CustomsTaxPaymentConfirmActivity.this.getApplicationContext().getResources().getString(R.string.ic_payments_text);
                    customOkButton.visible = true;
                    customOkButton.buttonType = CustomOkButton.CustomOkButtonType.CustomOkButtonTypeGoActivity;
                    CustomOkButton.NavigationInfo navigationInfo = new CustomOkButton.NavigationInfo();
                    navigationInfo.screenId = "cs//pymnt/subhub";
                    navigationInfo.input = new BaseGsonInput();
                    customOkButton.navigationInfo = navigationInfo;
                    arrayList.add(customOkButton);
                    customOkPageOutput.customOkButtonList = arrayList;
                    CustomsTaxPaymentConfirmActivity customsTaxPaymentConfirmActivity = CustomsTaxPaymentConfirmActivity.this;
                    // The first output argument is null, and the page model is passed as the
                    // second output, which the success screen reads.
                    new ActivityNavigator(new WeakReference(customsTaxPaymentConfirmActivity)).navigate("cs//pymnt/customsTax/ok", (BaseOutputBean) null, (BaseOutputBean) customOkPageOutput);
                }
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    @Override
    public final SubtitleInfo getSubtitle() {
        return null;
    }

    @Override
    public final String getFooterText() {
        return null;
    }

    @Override
    public final String getHeaderText() {
        return null;
    }
}
