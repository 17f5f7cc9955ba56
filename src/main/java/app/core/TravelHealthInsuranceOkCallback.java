/*
 * Handles a successful travel health insurance application response. It builds a confirmation page
 * model with the response message, tracking code and OK icon. A receipt PDF button is always
 * present. An account statement button follows only when the response sets showReceipt. A hidden
 * submenu button and a hidden OK button that closes the transaction come last, so the page gets
 * three or four buttons. It then navigates the confirm activity to the travel health
 * ok-application route.
 */
package app.core;

import core.NavigationTarget;
import android.view.View;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.beans.CustomOkButton;
import com.solrotro.android.common.pageinitializationparameters.CustomOkPageOutput;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.trans.TransactionConfirmActivity;
import com.solrotro.pfm.input.accountsandproducts.AccountStatementEmailMobileInput;
import com.solrotro.pfm.output.accountsandproducts.insurance.travelhealthinsurance.TravelHealthInsuranceOKMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * SuccessCallback listener that opens the travel health insurance ok application page.
 */
public final class TravelHealthInsuranceOkCallback implements ServiceLauncher.SuccessCallback {

    /**
     * This activity is captured by the OK listener and used as the navigation origin.
     */
    final TransactionConfirmActivity activity;

    public TravelHealthInsuranceOkCallback(final TransactionConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(final BaseOutputBean response) {
        // The cast happens inside the null check, so a null response neither casts nor navigates.
        if(response != null) {
            final TravelHealthInsuranceOKMobileOutput travelHealthInsuranceOKMobileOutput = (TravelHealthInsuranceOKMobileOutput) response;

            CustomOkPageOutput customOkPageOutput = new CustomOkPageOutput();
            customOkPageOutput.message = travelHealthInsuranceOKMobileOutput.message;
            customOkPageOutput.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumOk;
            customOkPageOutput.trackingCode = travelHealthInsuranceOKMobileOutput.trackingCode;

            final List<CustomOkButton> customOkButtonList = new ArrayList<CustomOkButton>();
            final CustomOkButton pdfButton = new CustomOkButton();
            pdfButton.title = GBApplication.getInstance().getResources().getString(2131105565);
            pdfButton.visible = true;
            pdfButton.buttonType = CustomOkButton.CustomOkButtonType.CustomOkButtonTypeOpenPdf;
            final CustomOkButton.ActivityAction pdfAction = new CustomOkButton.ActivityAction();
            // The receipt button is given no input bean, so ReceiptPdfHandler has to open the
            // receipt without one.
            pdfAction.input = null;
            pdfAction.activityId = 2131104327;
            pdfAction.navigation = new ReceiptPdfHandler();
            pdfButton.activityAction = pdfAction;
            customOkButtonList.add(pdfButton);
            // When showReceipt is false, the page has three buttons instead of four.
            if (travelHealthInsuranceOKMobileOutput.showReceipt) {
                final CustomOkButton accountStatementEmailActivityButton = new CustomOkButton();
                accountStatementEmailActivityButton.title = GBApplication.getInstance().getResources().getString(2131105024);
                accountStatementEmailActivityButton.visible = true;
                // This button reuses the open-PDF type but sends an
                // AccountStatementEmailMobileInput through AccountStatementRoute instead of a PDF
                // input.
                accountStatementEmailActivityButton.buttonType = CustomOkButton.CustomOkButtonType.CustomOkButtonTypeOpenPdf;
                final AccountStatementEmailMobileInput accountStatementEmailMobileInput = new AccountStatementEmailMobileInput();
                // Account, branch and transaction reference come from the response, so the
                // statement is tied to this specific payment.
                accountStatementEmailMobileInput.accountNum = travelHealthInsuranceOKMobileOutput.accountNumber;
                accountStatementEmailMobileInput.branchNum = travelHealthInsuranceOKMobileOutput.branchNumber;
                accountStatementEmailMobileInput.txnRefId = travelHealthInsuranceOKMobileOutput.referenceId;
                final CustomOkButton.ActivityAction accountStatementEmailActivityAction = new CustomOkButton.ActivityAction();
                accountStatementEmailActivityAction.input = accountStatementEmailMobileInput;
                accountStatementEmailActivityAction.activityId = 2131104682;
                accountStatementEmailActivityAction.navigation = new AccountStatementRoute();
                accountStatementEmailActivityButton.activityAction = accountStatementEmailActivityAction;
                customOkButtonList.add(accountStatementEmailActivityButton);
            }

            final CustomOkButton menuButton = new CustomOkButton();
            menuButton.visible = false;
            // The submenu button is hidden and untitled, but it keeps its place in the list after
            // the optional statement button.
            menuButton.buttonType = CustomOkButton.CustomOkButtonType.CustomOkButtonTypeGoSubMenu;
            customOkButtonList.add(menuButton);

            final CustomOkButton OkButton = new CustomOkButton();
            OkButton.title = GBApplication.getInstance().getResources().getString(2131103580);
            // The OK button is hidden, but its listener still closes the transaction on the owning
            // activity.
            OkButton.visible = false;
            OkButton.clickListener = new View.OnClickListener() {
                @Override
                public final void onClick(View view) {

                    activity.closeTransaction();
                }
            };
            customOkButtonList.add(OkButton);

            customOkPageOutput.customOkButtonList = customOkButtonList;

            // The route string serves as both the page key and the lookup key for the request
            // code.
            new AccountDetailNavigator(new WeakReference<BaseActivity>(activity)).navigateToPage("cs//appl/insurance/travelhealth/okapplication", customOkPageOutput, null, NavigationTarget.findRequestCode("cs//appl/insurance/travelhealth/okapplication"));
        }
    }
}
