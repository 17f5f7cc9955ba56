/*
 * Shows the detail lines for one chosen offer and lets the user take it or request its payment
 * plan PDF. applySavedData receives the detail output, which the list screen filled with
 * selectedMkd before navigating. createContentView copies that output's mkdDetailList name/value
 * pairs into a label list and wires the two buttons to selectedMkd.
 */
package com.solrotro.pfm.activity.trans.creditapplicationnw.ecommerce;

import app.core.PdfDocumentOpener;
import com.solrotro.pfm.utils.CreditApplicationNwHelper;
import app.core.IntValued;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.PrefilledLabelListView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.creditapplicationnw.StandbyCreditApplyMkdListNwMobileInput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApplicationMkdDetailNwMobileOutput;

import java.util.ArrayList;


public class ECommerceStandbyCreditApplication1MKDDetailActivity extends BaseTransactionActivity {
	/**
	 * Set in applySavedData. createContentView reads its mkdDetailList with no null check, so the
	 * output and its list must be present by then.
	 */
	public StandbyCreditApplicationMkdDetailNwMobileOutput detailOutput;
	private ViewGroup contentView;
	
	@Override
	public void applySavedData(BaseOutputBean previousActivityOutput, BaseOutputBean results) {
		detailOutput = (StandbyCreditApplicationMkdDetailNwMobileOutput) results;
	}
	
	@Override
	public final String getDefaultTitle() {
		return getResources().getString(R.string.activity_title_standby_credit_application_1_Nw);
	}
	
	@Override
	public final boolean requiresSession() {
		return true;
	}
	
	@Override
	public final void onPagePause() {
		// Reapplies the same soft-input mode that createContentView sets, keeping the keyboard
		// hidden and resizing the window when it shows.
		getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}

	@Override
	public final IntValued getHowToType() {
		return HowToType.HOW_TO_TYPE_STANDBY_CREDIT_APPLICATION_NW;
	}
	
	@Override
	public final View createContentView() {
		getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		contentView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_ecommerce_standby_credit_application_mkd_detail, null);
		
		PrefilledLabelListView prefilledList = (PrefilledLabelListView) contentView.findViewById(R.id.prefiledLabelMkdListControl);
		
		ArrayList<ComboItem> listItemArray = new ArrayList<ComboItem>();
		
		// Each ComboOutputData is copied field by field into a new ComboItem, in order. An empty
		// mkdDetailList adds no rows.
		for (int i = 0; i < detailOutput.mkdDetailList.size(); i++) {
			ComboOutputData currentItem = detailOutput.mkdDetailList.get(i);
			ComboItem newItem = new ComboItem();
			newItem.displayName = currentItem.displayName;
			newItem.displayValue = currentItem.displayValue;
			listItemArray.add(newItem);
		}
		
		prefilledList.addItems(listItemArray);
		
		GBButton takeOfferButton = (GBButton) contentView.findViewById(R.id.mkdDetailTakeOfferButton);
		takeOfferButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppConnectInternal.collectButtonClickEvent(v);
				// Both buttons use selectedMkd, the value the list screen copied from the tapped
				// item, since this screen offers no choice of its own.
				CreditApplicationNwHelper.sendMkdChoice(ECommerceStandbyCreditApplication1MKDDetailActivity.this, detailOutput.selectedMkd);
			}
		});
		
		
		GBButton mkdPaymentPlanButton = (GBButton) contentView.findViewById(R.id.mkdDetailPaymentPlanButton);
		mkdPaymentPlanButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppConnectInternal.collectButtonClickEvent(v);
				final StandbyCreditApplyMkdListNwMobileInput input = new StandbyCreditApplyMkdListNwMobileInput();
				input.mkdChoice = detailOutput.selectedMkd;
				// Uses the same document key as the list screen's payment plan button, so both
				// screens request the plan the same way for a given choice.
				PdfDocumentOpener.getInstance().requestPdf(ECommerceStandbyCreditApplication1MKDDetailActivity.this, input, 
						"ECOMMERCE_STAND_BY_CREDIT_APPLICATION_MKD_PAYMENT_PLAN_PDF");
			}
		});
		
		return contentView;
	}

}
