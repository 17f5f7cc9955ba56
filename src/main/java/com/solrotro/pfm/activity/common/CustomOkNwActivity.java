/*
 * Result page variant that chooses each button's behaviour from its buttonType instead of the
 * enabled flag. It reuses the parent's page building and launchSubMenuTransaction. Sub-menu
 * buttons read SessionStore as in the parent, and activity buttons navigate by URL. PDF buttons
 * call a service and open the PDF it returns. The saving-insurance button calls a service and then
 * goes either to the offer list or to the first application step. Other types fall back to the
 * item's own title and listener. Every path that reaches the end makes the button visible and may
 * give it the red style.
 */
package com.solrotro.pfm.activity.common;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.beans.CustomOkButton;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.output.accountsandproducts.AccountStatementMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.insurance.policy.InsurancePolicyPDFMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.insurance.savinginsurance.SavingInsuranceOfferListContainerMobileOutput;
import com.solrotro.pfm.utils.LoginLauncher;
import com.solrotro.pfm.utils.NavigationUtils;

import java.lang.ref.WeakReference;

import app.core.PdfDocumentOpener;
import core.NavigationTarget;
import app.core.SavingInsuranceOfferListRequest;
import app.core.SessionStore;
import app.core.AccountDetailNavigator;

public class CustomOkNwActivity extends CustomOkActivity {

	@Override
	public final void configureButton(Button button, final CustomOkButton buttonItem) {

		// Behaves like the parent's enabled branch: with no stored item it returns early, and the
		// slot is neither configured nor made visible.
		if (buttonItem.buttonType == CustomOkButton.CustomOkButtonType.CustomOkButtonTypeGoSubMenu) {
			final Object item = SessionStore.get("SUB_MENU_ITEM");
			String menuItemName = (String) SessionStore.get("SUB_MENU_TITLE");

			if (item == null) {
				return;
			}

			button.setText(menuItemName);

			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					launchSubMenuTransaction(item);
				}
			});

		} else if (buttonItem.buttonType == CustomOkButton.CustomOkButtonType.CustomOkButtonTypeGoActivity) {

			// This type reads its URL from pdfAction, while the PDF type below reads
			// activityAction.
			String activityName = buttonItem.pdfAction.url;
			// The flag is true when the URL is null, empty or whitespace. In that case the button
			// gets no title or listener here, but it is still made visible further down.
			boolean validActivityField = activityName == null
					|| activityName.equalsIgnoreCase("") || activityName.trim().equalsIgnoreCase("");

			if (!validActivityField) {
				button.setText(buttonItem.title);
				button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Navigation runs only when the action has no input; if an input is set,
						// the click does nothing.
						if (buttonItem.pdfAction.input == null) {
							NavigationUtils.navigate(buttonItem.pdfAction.url,
									CustomOkNwActivity.this,
									LoginLauncher.LoginOpenMode.LAST_SELECTED,
									NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT, null,
									false);
						}
					}
				});
			}
		} else if (buttonItem.buttonType == CustomOkButton.CustomOkButtonType.CustomOkButtonTypeOpenPdf) {

			button.setText(buttonItem.title);

			button.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The request is built from activityAction's input and navigation, and errors
					// go through the default handling.
					new ServiceLauncher(new WeakReference<>(
							CustomOkNwActivity.this))
							.launch(
									buttonItem.activityAction.input,
									buttonItem.activityAction.navigation,
									new ServiceLauncher.SuccessCallback() {
										@Override
										public void onSuccess(BaseOutputBean output) {
											if (output != null) {
												String pdfData = null;
												// Only policy and account statement outputs supply
												// PDF data. Any other non-null output leaves pdfData
												// null, and it is passed to the opener unchanged.
												if (output instanceof InsurancePolicyPDFMobileOutput) {
													InsurancePolicyPDFMobileOutput pdfOutput = (InsurancePolicyPDFMobileOutput) output;
													pdfData = pdfOutput.policyPdfData;
												} else if (output instanceof AccountStatementMobileOutput) {
													AccountStatementMobileOutput pdfOutput = (AccountStatementMobileOutput) output;
													pdfData = pdfOutput.statementPdfData;
												}
												// The file name is the text of the string resource
												// activityId plus .pdf. For example, a resource
												// reading Policy gives Policy.pdf.
												String fileName = getResources().getString(
														buttonItem.activityAction.activityId)
														+ ".pdf";
												PdfDocumentOpener pdfOpener = PdfDocumentOpener
														.getInstance();
												// kk_pdf_not_opened is the message resource the
												// opener receives for a failed open.
												pdfOpener.openPdfFile(
														CustomOkNwActivity.this,
														pdfData, R.string.kk_pdf_not_opened,
														fileName);

											}
										}
									},
									null,
									ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
				}
			});

		} else if (buttonItem.buttonType == CustomOkButton.CustomOkButtonType.CustomOkButtonTypeSavingInsuranceOfferlList) {

			button.setText(buttonItem.title);

			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// No input object is passed; SavingInsuranceOfferListRequest alone describes
					// the call.
					new ServiceLauncher(new WeakReference<>(
							CustomOkNwActivity.this))
							.launch(
									null,
									new SavingInsuranceOfferListRequest(),
									new ServiceLauncher.SuccessCallback() {

										@Override
										public void onSuccess(BaseOutputBean output) {
											SavingInsuranceOfferListContainerMobileOutput offerListOutput = (SavingInsuranceOfferListContainerMobileOutput) output;
											// The progress dialog is dismissed before branching,
											// so it is closed in both outcomes.
											dismissProgressDialog();
											// A null output, a null list or an empty list all lead
											// to the first application step. Only a non-empty list
											// opens the offer list, which receives the output and
											// the request code looked up for its path.
											if (offerListOutput != null
													&& offerListOutput
															.getInsuranceOfferListMobileOutputs() != null
													&& offerListOutput
															.getInsuranceOfferListMobileOutputs()
															.size() > 0) {
												AccountDetailNavigator launcher = new AccountDetailNavigator(
														new WeakReference<>(
																CustomOkNwActivity.this));
												launcher.navigateToPage(
														"cs//appl/insurance/savinginsurance/savinginsuranceofferlist",
														offerListOutput,
														null,
														NavigationTarget
																.findRequestCode("cs//appl/insurance/savinginsurance/savinginsuranceofferlist"));
											} else {
												AccountDetailNavigator launcher = new AccountDetailNavigator(
														new WeakReference<>(
																CustomOkNwActivity.this));
												launcher.launchTransactionEntry(
														"cs//appl/insurance/savinginsurance/savinginsurancestep1",
														(BaseOutputBean) null);
											}
										}
									},
									null,
									ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
				}
			});

		} else {
			button.setText(buttonItem.title);
			button.setOnClickListener(buttonItem.clickListener);
		}
		// Every branch except the early sub-menu return ends here, including the activity case
		// with a blank URL.
		button.setVisibility(View.VISIBLE);
		if (buttonItem.visible) {
			button.setTextColor(ContextCompat.getColor(this, R.color.white));
			button.setBackgroundResource(R.drawable.red_button_background);
		}
	}

}
