/*
 * Shows one past postpone-statement operation as a list of labels and values, and offers a cancel
 * button only when its statusType is "L". applySavedData stores the operation passed as
 * customData, and createContentView and the click listener read that stored field, so
 * applySavedData must run before createContentView or the first field read fails on null. A cancel
 * tap sends a cancel-confirm request built from the same operation and, on success, opens the
 * cancel transaction entry with the service's response. onLayoutReady hides the base class's
 * submit button.
 */
package com.solrotro.pfm.activity.trans.postponestatement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.PrefilledLabelListView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.accountsandproducts.postponestatement.PostponeStatementCancelConfirmMobileInput;
import com.solrotro.pfm.output.accountsandproducts.postponestatement.PostponeStatementCancelConfirmMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.postponestatement.PostponeStatementPastOperationsMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;

import app.core.AccountDetailNavigator;
import app.core.InstallmentCardChecks;
import app.core.IntValued;
import app.core.PostponeStatementCancelConfirmInfo;
import app.core.RowTypeConstants;

public class PostponeStatementPastOperationDetailActivity extends BaseTransactionActivity {
	private ViewGroup					container;
	private PrefilledLabelListView		listView;
	/**
	 * Package-private; set only by applySavedData and read both while building the view and later,
	 * at click time, by the cancel listener.
	 */
	PostponeStatementPastOperationsMobileOutput	output	= null;

	@Override
	public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean customData) {
		// The cast throws ClassCastException for any other output type; a null customData passes
		// the cast but makes createContentView fail.
		output = (PostponeStatementPastOperationsMobileOutput) customData;
	}



	@Override
	public final View createContentView() {
		// Inflated with a null parent, so no parent's layout params apply here; the view is
		// returned to the base class, which places it.
		container = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_postpone_statement_past_operation_detail, null);
		listView = (PrefilledLabelListView) container.findViewById(R.id.prefilledLabelListView);

		PostponeStatementPastOperationsMobileOutput pastOperation = output;
		ArrayList<ComboItem> dataItems = new ArrayList<ComboItem>();

		// Each value is preformatted text from the service; amount rows append the currency after
		// InstallmentCardChecks.space, so mainAmountText "100,00" becomes "100,00" + space +
		// currency.
		ComboItem dateComboItem = new ComboItem(getResources().getString(2131104416), pastOperation.date);
		ComboItem amountComboItem = new ComboItem(getResources().getString(2131104414), pastOperation.mainAmountText + InstallmentCardChecks.space + pastOperation.currency);
		ComboItem closeAmountComboItem = new ComboItem(getResources().getString(2131104415), pastOperation.closeAmountText + InstallmentCardChecks.space + pastOperation.currency);

		// insCount must be non-null here, since toString() is called on it directly.
		ComboItem numberOfIns = new ComboItem(getResources().getString(2131104419), pastOperation.insCount.toString());
		ComboItem feeAmount = new ComboItem(getResources().getString(2131104418), pastOperation.feeAmountText + InstallmentCardChecks.space + pastOperation.currency);
		ComboItem interestRate = new ComboItem(getResources().getString(2131104420), pastOperation.interestRateText);
		ComboItem statusType = new ComboItem(getResources().getString(2131104421), pastOperation.statusText);
		ComboItem interestAmount = new ComboItem(getResources().getString(2131104425), pastOperation.interestAmountText + InstallmentCardChecks.space + pastOperation.currency);
		// When statusColor is false the status keeps ComboItem's default value colour.
		if(pastOperation.statusColor ){
			// highlight the status in red
			statusType.valueTextColor = 0xFFCC0000;
		}
		// The order of the adds is the display order: date, amount, instalment count, the optional
		// interest rate, interest amount and fee rows, then close amount and status. Each optional
		// row is always built but only added when its visible flag is true.
		dataItems.add(dateComboItem);
		dataItems.add(amountComboItem);
		dataItems.add(numberOfIns);
		if (pastOperation.interestRateVisible) {
			dataItems.add(interestRate);
		}
		if (pastOperation.interestAmountVisible) {
			dataItems.add(interestAmount);
		}
		if (pastOperation.feeVisible) {
			dataItems.add(feeAmount);
		}
		dataItems.add(closeAmountComboItem);
		dataItems.add(statusType);

		// The detail row, when shown, is always the last row.
		if(pastOperation.detailVisible){
			dataItems.add(new ComboItem(getResources().getString(2131104417), pastOperation.detail));
		}

		// Removes any child views already in the list's container so it ends up holding exactly
		// the rows in dataItems.
		listView.container.removeAllViews();
		// Multi-line values let long texts such as the detail wrap instead of being cut to one
		// line.
		listView.setSingleLine(false);
		listView.addItems(dataItems);

		GBButton cancelButton = (GBButton) container.findViewById(R.id.cancel_button);

		// Any statusType other than "L" hides the button; the listener is still attached, but a
		// GONE view gets no clicks.
		if(!pastOperation.statusType.equals("L")){
			cancelButton.setVisibility(View.GONE);
		}

		cancelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				// Nothing is sent unless isClickAllowed() returns true.
				if(isClickAllowed()){

					// Fields come from the activity's output field; insCount is fixed at 1 here,
					// whatever the operation's own insCount is.
					PostponeStatementCancelConfirmMobileInput input = new PostponeStatementCancelConfirmMobileInput();
					input.amount = output.mainAmount;
					input.insCount = new BigDecimal(1);
					input.statusType = output.statusType;
					input.pricingType = output.pricingType;
					input.feeAmount = output.feeAmount;
					input.pCMOfferApplListOutput = output.pCMOfferApplListOutput;

					// The request goes through the PostponeStatementCancelConfirmInfo mapping, and
					// failures use the transaction-confirm error handling.
					new AccountDetailNavigator(new WeakReference<>(PostponeStatementPastOperationDetailActivity.this)).launch(input, new PostponeStatementCancelConfirmInfo(), new ServiceLauncher.SuccessCallback() {

						@Override
						public void onSuccess(BaseOutputBean data) {

							// This local output shadows the field; it is the cancel-confirm
							// response, forwarded under RowTypeConstants.postponeStatementCancel.
							PostponeStatementCancelConfirmMobileOutput output = (PostponeStatementCancelConfirmMobileOutput) data;
							new AccountDetailNavigator(new WeakReference<>(PostponeStatementPastOperationDetailActivity.this))
							.launchTransactionEntry(RowTypeConstants.postponeStatementCancel, output);
						}
					}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
				}

			}
		});

		return container;
	}



	@Override
	public final IntValued getHowToType() {
		return HowToType.HowToTypePostponeStatement;
	}

	@Override
	protected final void onLayoutReady(Bundle savedInstanceState) {
		// super.onLayoutReady runs before hideSubmitButton, so the button is hidden after the base
		// setup.
		super.onLayoutReady(savedInstanceState);
		hideSubmitButton();
	}
}
