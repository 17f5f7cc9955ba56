/*
 * Confirmation page for the government income document step of a standby credit application.
 * applySavedData must run before createContentView, because createContentView reads the header and
 * explanation messages from the stored output and would fail on a null output. A single checkbox
 * is inserted just below the explanation text. Clicking its label activates the checkbox and
 * requests a PDF. The confirm button validates the form and launches the approve service, while
 * the reject button launches the apply-OK service without validation. Both success paths build a
 * result page with the buttons from createOkButtons and navigate to the same non-accept result
 * screen.
 */
package com.solrotro.pfm.activity.trans.creditapplicationnw;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.beans.CustomOkButton;
import com.solrotro.android.common.pageinitializationparameters.CustomOkPageOutput;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.CheckBoxSelectorView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.kmh.kmhutilization.KmhUtilizationPdfDataMobileInput;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApplyOkNwMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.AccountDetailNavigator;
import app.core.ActivityHelper;
import app.core.IntValued;
import app.core.PdfDocumentOpener;
import app.core.StandbyCreditApplyOkNwBinding;
import core.NavigationTarget;

public class IncomeStatementGovIncomeDocumentConfirmNwActivity extends BaseTransactionActivity {

	private LinearLayout contentLayout;

	private PrefilledSimpleView headerView;

	private PrefilledSimpleView explanationView;

	/**
	 * Replaced with a fresh input on every label click before the PDF request.
	 */
	KmhUtilizationPdfDataMobileInput pdfInput;

	private StandbyCreditApplyOkNwMobileOutput output;

	/**
	 * Holds the inserted checkboxes in display order, so the label handler can find the entry
	 * after the clicked one.
	 */
	List<CheckBoxSelectorView> checkBoxes;

	Handler handler = new Handler();
	
	ViewGroup rootView;

	@Override
	public final void applySavedData(final BaseOutputBean baseOutputBean, final BaseOutputBean baseFinalOutputBean) {
        // Assumes the final output is a StandbyCreditApplyOkNwMobileOutput, and a different type
        // throws ClassCastException.
        output=(StandbyCreditApplyOkNwMobileOutput) baseFinalOutputBean;
	}

	@Override
	public final String getDefaultTitle() {
		return getResources().getString(R.string.activity_title_standby_credit_application_general_Nw);
	}

	@Override
	public final void initFromBundle(final Bundle savedInstanceState) {
		// Assigned before super.initFromBundle, so any use of the flag during base creation sees
		// false.
		restoreFromBundle = false;
		super.initFromBundle(savedInstanceState);
	}

	@Override
	public final String getCustomTitle() {
		// Joins three strings as "A B : C", for example "calculator confirm : application".
		StringBuilder result = new StringBuilder();
		result.append(getResources().getString(R.string.page_name_calculator));
		result.append(" ");
		result.append(getResources().getString(R.string.page_name_confirm_pages_omniture));
		result.append(" : ");
		result.append(getResources().getString(R.string.page_name_credit_application_2_Nw));
		return result.toString();
	}

	@Override
	protected final void onPagePause() {
		GBApplication.resetSessionTimer();
		// Keeps the soft keyboard hidden and the window resizing for input when the page comes
		// back.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}

	@Override
	public final IntValued getHowToType() {
		return HowToType.HOW_TO_TYPE_STANDBY_CREDIT_APPLICATION_NW;
	}

	@Override
	public final View createContentView() {
		rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_income_statement_gov_income_document_confirm_nw, null);
		contentLayout = (LinearLayout) rootView.findViewById(R.id.contentLayout);

		headerView = (PrefilledSimpleView) rootView.findViewById(R.id.income_statement_gov_income_document_explanation_header_view);
		explanationView = (PrefilledSimpleView) rootView.findViewById(R.id.income_statement_gov_income_document_explanation_view);
		
		// The header and explanation are shown only when their message is non-empty. Otherwise
		// they keep their layout visibility.
		if(!ActivityHelper.isEmpty(output.flagGovProcessMessageHeader)){
			headerView.setVisibility(View.VISIBLE);
			headerView.setValueText(output.flagGovProcessMessageHeader);
			headerView.setBold();
		}
		if(!ActivityHelper.isEmpty(output.flagGovProcessMessage)){
			explanationView.setVisibility(View.VISIBLE);
			explanationView.setValueText(output.flagGovProcessMessage);
		}
		checkBoxes = new ArrayList<CheckBoxSelectorView>();
		// The checkbox goes at position + 1, directly after the explanation. If the explanation is
		// not a child, indexOfChild gives -1 and the checkbox lands at index 0.
		int position = contentLayout.indexOfChild(explanationView);
		String text = getResources().getString(R.string.credit_utilization_document_confirm_contract_label);
		CheckBoxSelectorView checkbox = new CheckBoxSelectorView(this,getResources().getString(R.string.err_information_form_confirm_submit));
		checkbox.setLabelText(getResources().getString(R.string.standby_credit_gov_income_document_confirm_contract_label_Nw));
		checkbox.setCheckBoxText(text);
		// The id comes from hashCode so the label handler can match the clicked box against
		// entries in checkBoxes.
		checkbox.setId(checkbox.hashCode());
		// The box starts with input disabled and icon hidden. Only a label click, which also
		// requests the document, turns them on.
		checkbox.disableInput();
		checkbox.hideIcon();
		checkbox.setOnLabelClicked(new CheckBoxSelectorView.OnLabelClickListener() {

			@Override
			public void onLabelClick(final CheckBoxSelectorView checkbox) {
				// Uncheck the check box that follows the clicked one, if it is checked
				boolean isFurtherNodeAll = false;
				// The loop skips entries up to and including the clicked box, then looks only at
				// the next one: if that one is disabled, it is enabled with its input kept off.
				// With the single box added here, no next entry exists and nothing changes.
				for (int i = 0; i < checkBoxes.size(); i++) {
					CheckBoxSelectorView next = checkBoxes.get(i);
					if (!isFurtherNodeAll) {
						if (next.getId() == checkbox.getId()) {
							isFurtherNodeAll = true;
						}
						continue;
					} else {
						if (next.disabled) {
							next.enable();
							next.disableInput();
						}
						break;
					}

				}
				// The clicked box itself becomes checkable and shows its icon.
				checkbox.enableInput();
				checkbox.showIcon();
				pdfInput = new KmhUtilizationPdfDataMobileInput();
				// Requests the PDF under the key STANDBY_CREDIT_GOV_INCOME_PDF using the new empty
				// input.
				PdfDocumentOpener.getInstance().requestPdf(IncomeStatementGovIncomeDocumentConfirmNwActivity.this, pdfInput, "STANDBY_CREDIT_GOV_INCOME_PDF");
			}
		});
		checkBoxes.add(checkbox);
		contentLayout.addView(checkbox, position + 1);
		
		
		final Button confirmButton = (Button) rootView.findViewById(R.id.confirm_button);
		confirmButton.setVisibility(View.VISIBLE);
		confirmButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View view) {
				AppConnectInternal.collectButtonClickEvent(view);			
				// isClickAllowed gates both buttons, and confirm also requires validateForm to
				// pass before any service call.
				if(isClickAllowed()){
					if (validateForm()) {
						ServiceLauncher.SuccessCallback successCallback = new ServiceLauncher.SuccessCallback() {
							@Override
							public void onSuccess(BaseOutputBean result) {
								// On success, the page message is the returned
								// flagGovProcessMessage, and the buttons and title match the
								// reject path.
								StandbyCreditApplyOkNwMobileOutput confirmOutput = (StandbyCreditApplyOkNwMobileOutput) result;
								CustomOkPageOutput successOut = new CustomOkPageOutput();
								successOut.message = confirmOutput.flagGovProcessMessage;
								successOut.customOkButtonList = createOkButtons(IncomeStatementGovIncomeDocumentConfirmNwActivity.this);
								successOut.pageTitle = getResources()
										.getString(R.string.activity_title_standby_credit_application_general_Nw);
								// The request code is looked up from the same key as the target
								// page.
								new AccountDetailNavigator(new WeakReference<>(
										IncomeStatementGovIncomeDocumentConfirmNwActivity.this)).navigateToPage(
										"cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult", null, successOut, NavigationTarget.findRequestCode("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult"));
							}
						};
						// Uses the default error handling, with a null error callback.
						ServiceLauncher.ErrorHandlingBehaviour beh = ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault;
						new ServiceLauncher(new WeakReference<>(IncomeStatementGovIncomeDocumentConfirmNwActivity.this))
								.launch(null, new app.core.IncomeStatementGovIncomeApproveBinding(), successCallback, null,
										beh);
					}
				}}
		});
		final Button rejectButton = (Button) rootView.findViewById(R.id.reject_button);
		rejectButton.setVisibility(View.VISIBLE);
		rejectButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View view) {
				AppConnectInternal.collectButtonClickEvent(view);				
				if(isClickAllowed()){
				ServiceLauncher.SuccessCallback successCallback = new ServiceLauncher.SuccessCallback() {
					@Override
					public void onSuccess(BaseOutputBean result) {
						StandbyCreditApplyOkNwMobileOutput confirmOutput = (StandbyCreditApplyOkNwMobileOutput) result;
						CustomOkPageOutput successOut = new CustomOkPageOutput();
						// Rejection uses govProcessRejectMessage, and hasError switches the page
						// icon to the error variant.
						successOut.message = confirmOutput.govProcessRejectMessage;
						if(confirmOutput.hasError){
							successOut.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumError;
						}
						successOut.customOkButtonList = createOkButtons(IncomeStatementGovIncomeDocumentConfirmNwActivity.this);
						successOut.pageTitle = getResources()
								.getString(R.string.activity_title_standby_credit_application_general_Nw);
						new AccountDetailNavigator(new WeakReference<>(
								IncomeStatementGovIncomeDocumentConfirmNwActivity.this)).navigateToPage(
								"cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult", null, successOut, NavigationTarget.findRequestCode("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult"));
					}
				};
				ServiceLauncher.ErrorHandlingBehaviour beh = ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault;
				new ServiceLauncher(new WeakReference<>(IncomeStatementGovIncomeDocumentConfirmNwActivity.this))
						.launch(null, new StandbyCreditApplyOkNwBinding(), successCallback, null,
								beh);
				}
			}
		});
		return rootView;
	}

	@Override
	protected final void onLayoutReady(final Bundle savedInstanceState) {
		super.onLayoutReady(savedInstanceState);
	}

	/**
	 * Builds the result-page buttons in this order: a primary button that opens the application
	 * tracking search, a go-to-submenu button, and a home button titled with the dashboard name.
	 * The list is static and takes the activity explicitly because the anonymous success callbacks
	 * pass it in. Only the first button has its own click listener.
	 */
	static List createOkButtons(final IncomeStatementGovIncomeDocumentConfirmNwActivity activity) {
		List list = new ArrayList();
		final CustomOkButton okButon1 = new CustomOkButton();
		okButon1.primary = true;
		okButon1.title = activity.getApplicationContext().getResources()
				.getString(R.string.activity_title_standby_credit_application_tracking_search_Nw);
		okButon1.clickListener = new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				AppConnectInternal.collectButtonClickEvent(v);
				// The click is ignored unless the activity currently allows clicks.
				if(activity.isClickAllowed()){
				AccountDetailNavigator navigationHelper = new AccountDetailNavigator(new WeakReference<>(activity));
				final String key = "cs//appl/standbycreditapplicationtrackingnw/search";
				navigationHelper.launchServiceOrNavigate(key, null, true);
			}
		}
		};
		list.add(okButon1);
		final CustomOkButton okButon2 = new CustomOkButton();
		// No title is set, so this button relies on its submenu type.
		okButon2.buttonType = CustomOkButton.CustomOkButtonType.CustomOkButtonTypeGoSubMenu;
		okButon2.primary = false;
		
		final CustomOkButton okButon3 = new CustomOkButton();
		okButon3.title = activity.getApplicationContext().getResources().getString(R.string.page_name_dashboard);
		okButon3.primary = false;
		okButon3.homeButton = true;
		list.add(okButon2);
		list.add(okButon3);
		return list;
	}

	@Override
	public final int getBackgroundResId() {
		return R.drawable.base_bg;
	}

	public final boolean shouldShowBackButton() {
		return true;
	}
	
	public final boolean isTitleVisible() {
		return true;
	}
}
