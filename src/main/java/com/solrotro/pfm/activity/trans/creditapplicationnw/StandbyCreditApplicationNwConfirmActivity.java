/*
 * Confirm step of the standby credit application, built on the generic transaction confirm page.
 * setPageData keeps the confirm output, which getPageTitle and createContentView then read.
 * createContentView casts that output to the standby output and, when pricing has changed, shows a
 * popup with the new rate and instalment. Payment plan links open a PDF, extra actions go to a
 * shared helper, and back asks whether to leave for the dashboard.
 */
package com.solrotro.pfm.activity.trans.creditapplicationnw;

import android.app.Activity;
import android.view.View;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.cepsubesi.R;
import com.solrotro.cepsubesi.fragment.credits.standbycreditofferchangedpopup.StandbyCreditApplicationNwOfferPopup;
import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.output.BaseTransactionConfirmOutput;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApply3NwMobileOutput;
import com.solrotro.pfm.utils.CreditApplicationNwHelper;

import java.lang.ref.WeakReference;

import common.EventTracker;
import common.FragmentControllerUtils;
import common.HowToInfo;

public class StandbyCreditApplicationNwConfirmActivity extends AbstractTransactionConfirmActivity {
	
	/**
	 * Null until setPageData receives a BaseTransactionConfirmOutput.
	 */
	private BaseTransactionConfirmOutput confirmOutput = null;
	
	@Override
	public final String getPageTitle() {
		// Reading the title also switches off the step indicator each time.
		showStepIndicator = false;
		// SME customers get their own title, and outputs of any other type keep the base title.
		if( confirmOutput instanceof StandbyCreditApply3NwMobileOutput ) {
			if( ( (StandbyCreditApply3NwMobileOutput)confirmOutput ).smeCustomer ) {
				return getResources().getString(R.string.activity_title_standby_credit_application_1_Nw_sme);
			}
			return getResources().getString(R.string.activity_title_standby_credit_application_1_Nw);
		} else {
			return super.getPageTitle();
		}
	}
	
	@Override
	public final HowToInfo getConfirmHowToType() {
		return HowToType.HOW_TO_TYPE_STANDBY_CREDIT_APPLICATION_NW;
	}
	
	@Override
	public final void onAdditionalAction() {
		CreditApplicationNwHelper.handleAdditionalAction(this);
	}

	@Override
	public final boolean onLinkClicked(String param) {
		// Only payment plan links are handled here and tracked as an event; returning false leaves
		// all other links to the caller.
		if (param.startsWith("pfm://paymentplan")) {
			EventTracker.getInstance().trackEvent(this, null, "OPEN_CREDITS_NW_PDF");
			FragmentControllerUtils fragmentControllerUtils = FragmentControllerUtils.Companion;
			FragmentControllerUtils.getInstance().openPdfPage((Activity) this, getResources().getString(R.string.page_name_payment_plan));
            return true;
		}
		return false;
	}
	
	@Override
	public final View createContentView() {		
		View view = super.createContentView();
		
		StandbyCreditApply3NwMobileOutput output = (StandbyCreditApply3NwMobileOutput) confirmOutput;
		// The popup is built only when pricing has changed: flag "M" uses the rate decrease texts,
		// "P" the rate change texts, and any other flag keeps the popup's own texts.
		if (output.pricingStatusChanged) {
			StandbyCreditApplicationNwOfferPopup creditPopup = new StandbyCreditApplicationNwOfferPopup(output.nwInterestRateStr,output.nwInstlAmountStr,output.pricingStatusFlag,this);
			
			if (output.pricingStatusFlag.equals("M")) {
				creditPopup.titleText = getString(R.string.CREDIT_INTEREST_DECREASE_POPUP_INFO_HEADER);
				creditPopup.bodyText = getString(R.string.CREDIT_INTEREST_DECREASE_POPUP_INFO);
			}
			else if (output.pricingStatusFlag.equals("P")) {
				creditPopup.titleText = getString(R.string.CREDIT_INTEREST_CHANGE_POPUP_INFO_HEADER);
				creditPopup.bodyText = getString(R.string.CREDIT_INTEREST_CHANGE_POPUP_INFO);
			}
			creditPopup.show(((AbstractTransactionConfirmActivity)(new WeakReference<>(this).get())).getDialogFragmentManager(),"");
		}
		
		return view;
	}
	
	@Override
	public final String getTopInfoText() {
		return null;
	}
	
	@Override
	public final String getBottomInfoText() {
		return null;
	}
	
	@Override
	public final boolean onBackRequested() {
		// The yes and no labels lead to results -1 and -2 in the listener below.
		final GTDialog dialog = GTDialog.newInstance(getResources().getString(R.string.warning), getResources().getString(R.string.credit_application_dashboard_warning)
				, GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT, getResources().getString(R.string.yes), getResources().getString(R.string.no));
		dialog.resultListener = new GTDialog.DialogResultListener() {
			@Override
			public void onResult(int i) {
				// -1 closes the dialog and goes to the dashboard, -2 only closes it, and other
				// results do nothing.
				if (-1 == i) {
					dialog.dismiss();
					goToDashboard();
				} else if (-2 == i) {
					dialog.dismiss();
				}
			}
		};
		// The dialog is skipped while the activity is stopped, yet back is still reported as
		// handled.
		if (activityStatus != ActivityStatus.STOPPED) {
			dialog.show(getDialogFragmentManager(), "STANDBY_CREDIT_APPLICATION_3_HOME_PAGE_WARN_DIALOG");
		}
		return true;
	}
	
	@Override
	public final void setPageData(final BaseOutputBean confirmObject, final BaseOutputBean pageInitParameters) {
		// The base class receives the data first; confirm objects of other types leave
		// confirmOutput unchanged.
		super.setPageData(confirmObject, pageInitParameters);
		
		if( confirmObject instanceof BaseTransactionConfirmOutput ) {
			confirmOutput = (BaseTransactionConfirmOutput) confirmObject;
		}
	}
}
