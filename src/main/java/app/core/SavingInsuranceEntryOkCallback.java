/*
 * Handles a successful saving insurance entry response. It builds a confirmation page model with
 * the response message and tracking code, an OK icon, and four buttons: start, policy PDF, hidden
 * submenu and hidden OK. It then navigates the confirm activity to the entry-ok confirm route. The
 * PDF button's input is built from the response's policy number and renewal number. The OK
 * button's listener closes the transaction on the same activity that was passed to the
 * constructor.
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
import com.solrotro.pfm.input.accountsandproducts.insurance.savinginsurance.SavingInsuranceOfferPdfMobileInput;
import com.solrotro.pfm.output.accountsandproducts.insurance.savinginsurance.SavingInsuranceEntryOkMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * SuccessCallback listener that opens the saving insurance entry ok confirm page.
 */
public final class SavingInsuranceEntryOkCallback implements ServiceLauncher.SuccessCallback {

	/**
	 * This activity is held strongly. It is used both to close the transaction and as the origin
	 * for navigation.
	 */
	final TransactionConfirmActivity	activity;

	public SavingInsuranceEntryOkCallback(final TransactionConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(final BaseOutputBean response) {
		// Casting null does not throw, so the null check below still guards every use of the cast
		// value.
		final SavingInsuranceEntryOkMobileOutput hgsRespone = (SavingInsuranceEntryOkMobileOutput) response;
		if(response != null) {
			final CustomOkPageOutput pageOutput = new CustomOkPageOutput();
			pageOutput.message = hgsRespone.getMessage();
			pageOutput.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumOk;
			pageOutput.trackingCode = hgsRespone.trackingCode;
			final List<CustomOkButton> customOkButtonList = new ArrayList<CustomOkButton>();
			final CustomOkButton startButton = new CustomOkButton();
			startButton.title = GBApplication.getInstance().getResources().getString(2131100037);
			startButton.visible = true;
			startButton.buttonType = CustomOkButton.CustomOkButtonType.CustomOkButtonTypeGoActivity;
			// The start button is a go-activity button, but its target is given as a route string
			// inside a PdfAction.
			final CustomOkButton.PdfAction startButtonPdfAction = new CustomOkButton.PdfAction();
			startButtonPdfAction.url = "cs//appl/hgsApply/firstEntry";
			startButton.pdfAction = startButtonPdfAction;
			final SavingInsuranceOfferPdfMobileInput pdfInput = new SavingInsuranceOfferPdfMobileInput();
			// The policy number from the response is wrapped in a BigDecimal for the PDF request,
			// and the renewal number is passed through unchanged.
			pdfInput.setPolicyNum(new BigDecimal(hgsRespone.getPolicyOperations().getPolicyNum()));
			pdfInput.setRenewalNum(hgsRespone.getPolicyOperations().getRenewalNum());
			final CustomOkButton pdfButton = new CustomOkButton();
			pdfButton.title = GBApplication.getInstance().getResources().getString(2131104828);
			pdfButton.visible = true;
			pdfButton.buttonType = CustomOkButton.CustomOkButtonType.CustomOkButtonTypeOpenPdf;
			final CustomOkButton.ActivityAction pdfAction = new CustomOkButton.ActivityAction();
			pdfAction.input = pdfInput;
			pdfAction.activityId = 2131104829;
			// InsurancePolicyPdfPage is the navigation handler that opens the PDF with pdfInput
			// when the button is pressed.
			pdfAction.navigation = new InsurancePolicyPdfPage();
			pdfButton.activityAction = pdfAction;
			// The submenu button is hidden and has no title, but it is still added to the list.
			final CustomOkButton menuButton = new CustomOkButton();
			menuButton.visible = false;
			menuButton.buttonType = CustomOkButton.CustomOkButtonType.CustomOkButtonTypeGoSubMenu;
			final CustomOkButton OkButton = new CustomOkButton();
			OkButton.title = GBApplication.getInstance().getResources().getString(2131103580);
			OkButton.visible = false;
			// The OK button is invisible, but its listener still ends the transaction on the
			// owning activity if it is triggered.
			OkButton.clickListener = new View.OnClickListener() {
				@Override
				public final void onClick(View view) {
					activity.closeTransaction();
				}
			};
			// The buttons are added in a fixed order: start, PDF, submenu, OK.
			customOkButtonList.add(startButton);
			customOkButtonList.add(pdfButton);
			customOkButtonList.add(menuButton);
			customOkButtonList.add(OkButton);
			pageOutput.customOkButtonList = customOkButtonList;
			// The same route string is used as the page key and to look up the request code, so
			// the two always match. No request bean is sent.
			new AccountDetailNavigator(new WeakReference<BaseActivity>(activity)).navigateToPage("cs//appl/insurance/savinginsurance/entryokconfirm", pageOutput, null, NavigationTarget.findRequestCode("cs//appl/insurance/savinginsurance/entryokconfirm"));
		}
	}
}
