/*
 * Runs the confirm step of the DASK flow and then opens its success page. onSave calls
 * DaskInsuranceOkService with an empty BaseGsonInput. On success it builds a CustomOkPageOutput
 * from the reply's message and tracking code, with the OK icon and one visible button that leads
 * to the insurance policies route, and navigates to the daskinsurance5ok route. Errors are left to
 * the launcher's default handling. hideStepper keeps the stepper visible at step 4 of 5, and
 * getRequestUrl returns the same ok route.
 */
package com.solrotro.pfm.activity.trans.insurance.daskinsurance;

import app.core.DaskInsuranceOkService;
import app.core.IntValued;
import core.NavigationTarget;
import android.content.Context;
import android.view.View;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.beans.CustomOkButton;
import com.solrotro.android.common.pageinitializationparameters.CustomOkPageOutput;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.StepperView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.output.accountsandproducts.insurance.daskinsurance.DaskInsuranceOkMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.OkPageMapper;
import app.core.AccountDetailNavigator;

public class DaskInsuranceEntry5Activity extends AbstractTransactionConfirmActivity {
    public final void applySavedData(BaseOutputBean bean, BaseOutputBean bean2) {
        super.applySavedData(bean, bean2);
    }

    public final void onSave() {
        new ServiceLauncher(new WeakReference(this)).launch(new BaseGsonInput(), new DaskInsuranceOkService(), new ServiceLauncher.SuccessCallback() {
            public final void onSuccess(BaseOutputBean baseOutputBean) {
                // The cast throws ClassCastException if the service returns any other bean type.
                OkPageMapper aPMRecordEntity = new OkPageMapper((DaskInsuranceOkMobileOutput) baseOutputBean);
                AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(DaskInsuranceEntry5Activity.this));
                Context applicationContext = DaskInsuranceEntry5Activity.this.getApplicationContext();
                CustomOkPageOutput customOkPageOutput = new CustomOkPageOutput();
                customOkPageOutput.message = aPMRecordEntity.output.message;
                // The tracking code is read back through the mapper's output, cast again to
                // DaskInsuranceOkMobileOutput.
                customOkPageOutput.trackingCode = ((DaskInsuranceOkMobileOutput) aPMRecordEntity.output).trackingCode;
                customOkPageOutput.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumOk;
                List<CustomOkButton> arrayList = new ArrayList<>();
                CustomOkButton customOkButton = new CustomOkButton();
                customOkButton.title = applicationContext.getResources().getString(R.string.dask_insurance_ok_insurance_policies);
                customOkButton.visible = true;
                CustomOkButton.PdfAction pdfAction = new CustomOkButton.PdfAction();
                // The button's target route travels in the url field of a PdfAction, while the
                // button type is CustomOkButtonTypeGoActivity.
                pdfAction.url = "cs//dashboard/insurancepolicies";
                customOkButton.pdfAction = pdfAction;
                customOkButton.buttonType = CustomOkButton.CustomOkButtonType.CustomOkButtonTypeGoActivity;
                arrayList.add(customOkButton);
                customOkPageOutput.customOkButtonList = arrayList;
                // This route string must stay equal to the one returned by getRequestUrl().
                navigator.navigateToPage("cs//appl/insurance/daskinsurance/daskinsurance5ok", (BaseOutputBean) null, (BaseOutputBean) customOkPageOutput, NavigationTarget.findRequestCode("cs//appl/insurance/daskinsurance/daskinsurance5ok"));
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    public final void hideStepper(StepperView stepperView) {
        super.hideStepper(stepperView);
        // This runs after super.hideStepper, so whatever that call does to visibility, the stepper
        // ends up visible at step 4 of 5.
        stepperView.setVisibility(View.VISIBLE);
        stepperView.setupSteps((Context) this, 5);
        stepperView.setStep(4);
    }

    public final IntValued getSubtitle() {
        return HowToType.HOW_TO_TYPE_DASK_INSURANCE;
    }

    public final String getRequestUrl() {
        return "cs//appl/insurance/daskinsurance/daskinsurance5ok";
    }

    public final String getRequestBody() {
        // Returns no request body.
        return null;
    }
}
