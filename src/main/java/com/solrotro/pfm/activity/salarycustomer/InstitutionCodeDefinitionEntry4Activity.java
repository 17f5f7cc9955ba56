/*
 * Runs the confirmation step of the institution code definition flow. On save it calls a
 * confirmation service and, depending on a flag in the response, either opens a document entry
 * page or calls an approval service and then shows a success page.
 * AbstractTransactionConfirmActivity supplies the save and stepper hooks, and this class fills in
 * a fixed request URL, a null request body and the subtitle type. Each later call or navigation
 * runs only inside the previous call's success callback, so approval never starts before
 * confirmation has succeeded.
 */
package com.solrotro.pfm.activity.salarycustomer;

import app.core.AccountDetailNavigator;
import app.core.IntValued;
import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.beans.CustomOkButton;
import com.solrotro.android.common.pageinitializationparameters.CustomOkPageOutput;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.StepperView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.salarycustomer.InstitutionCodeDefinitionEntry3Input;
import com.solrotro.pfm.output.BaseTransactionOKMobileOutput;
import com.solrotro.pfm.output.salarycustomer.SalaryDocumentMobileOutput;
import com.solrotro.pfm.utils.NavigationUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.InstitutionCodeDefinitionApproveBinding;
import app.core.InstitutionCodeDefinitionConfirmService;
import core.NavigationTarget;

public class InstitutionCodeDefinitionEntry4Activity extends AbstractTransactionConfirmActivity
{
    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean passwordMobileInput)
    {
        // Only delegates to the superclass. Being final, it stops subclasses from adding their own
        // handling of the saved data.
        super.applySavedData(baseOutputBean, passwordMobileInput);
    }

    @Override
    public final String getRequestUrl()
    {
        // A constant path handed to the superclass as the request target; it does not depend on
        // any saved data.
        return "cs//appl/insurance/daskinsurance/daskinsurance5ok";
    }

    @Override
    public final String getRequestBody()
    {
        return null;
    }
    
    @Override
    public final void onSave()
    {
        // No fields are set on the confirmation input here, so the request carries only what the
        // input class holds by default.
        final InstitutionCodeDefinitionEntry3Input input = new InstitutionCodeDefinitionEntry3Input();
        final AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(this));
        navigator.launch(input, new InstitutionCodeDefinitionConfirmService(), new ServiceLauncher.SuccessCallback() {
            @Override
            public final void onSuccess(BaseOutputBean response) {
                // The cast assumes the confirmation service answers with a
                // SalaryDocumentMobileOutput; any other response type throws ClassCastException
                // inside the callback.
                SalaryDocumentMobileOutput salaryDocumentMobileOutput = (SalaryDocumentMobileOutput) response;
                // Digital approval authorization leads to the document entry page; otherwise the agreement is completed directly
                if(salaryDocumentMobileOutput.isSalaryDigitalApproveAuthorization()) {
                    // The whole confirmation response is forwarded as the page data for the
                    // document entry route.
                    new AccountDetailNavigator(new WeakReference<>(InstitutionCodeDefinitionEntry4Activity.this)).launchServiceOrNavigate("cs//salaryagreement/institutioncode/entrydoc", salaryDocumentMobileOutput, false);
                } else {
                    // Unlike the confirmation call, which used its typed input, the approval call
                    // sends a bare BaseGsonInput with nothing set.
                    BaseGsonInput baseGsonInput = new BaseGsonInput();
                    new ServiceLauncher(new WeakReference<>(InstitutionCodeDefinitionEntry4Activity.this)).launch(baseGsonInput, new InstitutionCodeDefinitionApproveBinding(), new ServiceLauncher.SuccessCallback() {
                        @Override
                        public final void onSuccess(BaseOutputBean baseOutputBean)
                        {
                            CustomOkPageOutput custom_ok_page_output = new CustomOkPageOutput();
                            // Assumes the approval service returns a
                            // BaseTransactionOKMobileOutput; its message, tracking code,
                            // rate-this-app flag, page name and sdm output are copied one to one
                            // into the success page data.
                            BaseTransactionOKMobileOutput baseTransactionOKMobileOutput = (BaseTransactionOKMobileOutput) baseOutputBean;
                            custom_ok_page_output.message                       = baseTransactionOKMobileOutput.message;
                            custom_ok_page_output.customIconOkImageTypeEnum 	= CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumOk;
                            custom_ok_page_output.trackingCode                  = baseTransactionOKMobileOutput.trackingCode;
                            custom_ok_page_output.rateThisAppPopupCanBeShown    = baseTransactionOKMobileOutput.rateThisAppPopupCanBeShown;
                            custom_ok_page_output.pageName                      = baseTransactionOKMobileOutput.pageName;
                            custom_ok_page_output.sdmOkMobileOutput             = baseTransactionOKMobileOutput.sdmOkMobileOutput;
                            // The success page gets exactly one extra button, always visible, that
                            // leads to the salary payment operations list.
                            List<CustomOkButton> customOKButtonList = new ArrayList();
                            CustomOkButton okButton = new CustomOkButton();
                            okButton.title = getString(R.string.ic_salary_payment_operations);
                            okButton.visible = true;
                            okButton.clickListener = new View.OnClickListener() {
                                @Override
                                public final void onClick(View view) {
                                    // The click is reported through AppConnectInternal before the
                                    // check, so it is recorded even when isClickAllowed blocks the
                                    // navigation.
                                    AppConnectInternal.collectButtonClickEvent(view);
                                    if (InstitutionCodeDefinitionEntry4Activity.this.isClickAllowed()) {
                                        NavigationUtils.navigate("cs//salary/payment/operations/list", InstitutionCodeDefinitionEntry4Activity.this);
                                    }
                                }
                            };
                            customOKButtonList.add(okButton);
                            custom_ok_page_output.customOkButtonList = customOKButtonList;
                            // No input bean is passed, only the success page data, and the request
                            // code is looked up from the same route string so the two stay
                            // consistent.
                            new AccountDetailNavigator(new WeakReference<>(InstitutionCodeDefinitionEntry4Activity.this)).navigateToPage("cs//salaryagreement/ok", (BaseOutputBean) null, (BaseOutputBean) custom_ok_page_output, NavigationTarget.findRequestCode("cs//salaryagreement/ok"));
                        }
                    }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                }
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);

    }

    @Override
    public final void hideStepper(StepperView stepperView)
    {
        super.hideStepper(stepperView);
        // The superclass call runs first and the stepper is then forced visible, so anything the
        // superclass hid is shown again on this screen.
        stepperView.setVisibility(View.VISIBLE);
        // Builds a four-step stepper and sets 3 as the current step, placing this confirmation
        // screen within the flow.
        stepperView.setupSteps(this, 4);
        stepperView.setStep(3);
    }

    @Override
    public final IntValued getSubtitle() {
        // Links the screen's subtitle to the institution code definition how-to type.
        return HowToType.HOW_TO_TYPE_INSTITUTION_CODE_DEFINITION;
    }
}
