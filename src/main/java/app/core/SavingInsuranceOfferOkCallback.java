/*
 * Handles a successful save-offer response for saving insurance. It builds a confirmation page
 * model with the response message, tracking code and OK icon. The model has three buttons in
 * order: open the offer PDF, go to the saved offer list, and a hidden main-menu button that closes
 * the transaction. It then opens the save-offer-ok page on the confirm activity. Unlike the entry
 * callback, it has no start button and no submenu button.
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
import com.solrotro.pfm.output.accountsandproducts.insurance.savinginsurance.SavingInsuranceSaveOfferOkMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * SuccessCallback listener that opens the saving insurance save offer ok page.
 */
public final class SavingInsuranceOfferOkCallback implements ServiceLauncher.SuccessCallback {

	/**
	 * This field is captured by the main-menu listener and wrapped in a WeakReference only for the
	 * navigator.
	 */
	final TransactionConfirmActivity	activity;

	public SavingInsuranceOfferOkCallback(final TransactionConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(final BaseOutputBean response) {
		// The cast value is null-checked before use, so a null response does nothing.
		final SavingInsuranceSaveOfferOkMobileOutput mobItmobileRespone = (SavingInsuranceSaveOfferOkMobileOutput) response;

		//Prepare pageoutput
		if(mobItmobileRespone != null) {
			final CustomOkPageOutput pageOutput = new CustomOkPageOutput();
			pageOutput.message = mobItmobileRespone.getMessage();
			pageOutput.trackingCode = mobItmobileRespone.trackingCode;
			pageOutput.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumOk;

			final List<CustomOkButton> customOkButtonList = new ArrayList<CustomOkButton>();
			final CustomOkButton pdfButton = new CustomOkButton();
			pdfButton.title = GBApplication.getInstance().getResources().getString(2131104827);
			pdfButton.visible = true;
			pdfButton.buttonType = CustomOkButton.CustomOkButtonType.CustomOkButtonTypeOpenPdf;
			final SavingInsuranceOfferPdfMobileInput pdfInput = new SavingInsuranceOfferPdfMobileInput();
			// The PDF request takes the policy number as a BigDecimal and the renewal number
			// unchanged, both read from the response's policy operations.
			pdfInput.setPolicyNum(new BigDecimal(mobItmobileRespone.getPolicyOperations().getPolicyNum()));
			pdfInput.setRenewalNum(mobItmobileRespone.getPolicyOperations().getRenewalNum());

			final CustomOkButton.ActivityAction pdfAction = new CustomOkButton.ActivityAction();
			pdfAction.input = pdfInput;
			pdfAction.activityId = 2131104811;
			// InsurancePolicyPdfPage opens the offer PDF using pdfInput and this activity id.
			pdfAction.navigation = new InsurancePolicyPdfPage();
			pdfButton.activityAction = pdfAction;

			final CustomOkButton listButton = new CustomOkButton();
			listButton.title = GBApplication.getInstance().getResources().getString(2131104825);
			listButton.visible = true;
			// The list button has only a type and title and no action object, so its handling
			// depends on the button type alone.
			listButton.buttonType = CustomOkButton.CustomOkButtonType.CustomOkButtonTypeSavingInsuranceOfferlList;

			final CustomOkButton mainMenu = new CustomOkButton();

			mainMenu.title = GBApplication.getInstance().getResources().getString(2131103580);
			// The main-menu button is hidden, but clicking it still closes the transaction on the
			// owning activity.
			mainMenu.visible = false;
			mainMenu.clickListener = new View.OnClickListener() {
				@Override
				public final void onClick(View view) {
					activity.closeTransaction();
				}
			};

			// The button order pdf, list, main menu sets how they are laid out on the ok page.
			customOkButtonList.add(pdfButton);
			customOkButtonList.add(listButton);
			customOkButtonList.add(mainMenu);

			pageOutput.customOkButtonList = customOkButtonList;

			//navigate to next page
			new AccountDetailNavigator(new WeakReference<BaseActivity>(activity)).navigateToPage("cs//appl/insurance/savinginsurance/saveofferok", pageOutput, null, NavigationTarget.findRequestCode("cs//appl/insurance/savinginsurance/saveofferok"));
		}
	}
}
