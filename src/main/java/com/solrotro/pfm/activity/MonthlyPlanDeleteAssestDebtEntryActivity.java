/*
 * Builds a delete request for a monthly plan asset/debt record from state kept across two calls.
 * applySavedData stores the entry service output, and createContentView inflates the layout and
 * finds the recurrence radio view. onSubmit then combines those two pieces of state, so both must
 * have run before the user submits. On success it opens the confirm screen under a fixed row type,
 * and a failed call is left to the launcher's transaction-confirm error behaviour.
 */
package com.solrotro.pfm.activity;

import app.core.IntValued;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.cashflow.MonthlyPlanningDeleteAssetDebtEntryMobileInput;
import com.solrotro.pfm.output.cashflow.MonthlyPlanningDeleteAssetDebtConfirmMobileOutput;
import com.solrotro.pfm.output.cashflow.MonthlyPlanningDeleteAssetDebtEntryMobileOutput;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;
import app.core.MonthlyPlanningDeleteAssetDebtConfirmService;
import app.core.RowTypeConstants;

/**
 * Entry screen for deleting a monthly plan asset/debt record. Sends the
 * selected recurrence choice to the service and opens the confirmation screen.
 */
public class MonthlyPlanDeleteAssestDebtEntryActivity extends BaseTransactionEntryActivity {

	private ViewGroup rootView;
	private RadioButtonView recurrenceRadio;
	/**
	 * Holds the entry data between applySavedData and onSubmit, and is never reassigned anywhere
	 * else.
	 */
	private MonthlyPlanningDeleteAssetDebtEntryMobileOutput output;

	@Override
	public final void applySavedData(final BaseOutputBean baseResult, BaseOutputBean baseExtra) {
		// The cast throws ClassCastException if the saved result is of another output type.
		this.output = (MonthlyPlanningDeleteAssetDebtEntryMobileOutput) baseResult;
	}

	@Override
	public final View createContentView() {
		rootView = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_monthly_plan_delete_asset_debt_entry, null);
		// Kept as a field because onSubmit reads its selected index when building the request.
		recurrenceRadio = (RadioButtonView) rootView.findViewById(R.id.recurrence_type_radio_button_view);
		return rootView;
	}

	@Override
	public final void onLayoutReady(Bundle savedInstanceState) {
		super.onLayoutReady(savedInstanceState);
	}

	@Override
	public final IntValued getHowToType() {
		return HowToType.HOW_TO_TYPE_MONTHLY_PLANNING_ASSET_DEBT;
	}

	@Override
	public final void onSubmit() {
		super.onSubmit();

		MonthlyPlanningDeleteAssetDebtEntryMobileInput input = new MonthlyPlanningDeleteAssetDebtEntryMobileInput();
		// Reads the output stored by applySavedData(), so applySavedData() must run before this method; otherwise
		// this.output is null and this line throws.
		input.selectedRecord = this.output.selectedRecord;
		// These fields pass unchanged from the entry output, so the confirm service acts on the
		// same record, operation, tag and recurrence the entry screen was given.
		input.selectedCashRecord = this.output.selectedCashRecord;
		input.opTypeName = this.output.opTypeName;
		input.tagTypeName = this.output.tagTypeName;
		input.recurrenceTypeName = this.output.recurrenceTypeName;
		// the service expects the 1-based index of the selected option
		input.radioChoose = Integer.toString(this.recurrenceRadio.getSelectedIndex() + 1);

		// No error callback is passed (null), so failures go only through the TransactionConfirm
		// error-handling behaviour.
		new AccountDetailNavigator(new WeakReference<>(this)).launch(input, new MonthlyPlanningDeleteAssetDebtConfirmService(), new ServiceLauncher.SuccessCallback() {
			@Override
			public void onSuccess(final BaseOutputBean baseResult) {
				// This local shadows the activity's output field and holds the confirm result, not
				// the entry data.
				MonthlyPlanningDeleteAssetDebtConfirmMobileOutput output = (MonthlyPlanningDeleteAssetDebtConfirmMobileOutput) baseResult;
				new AccountDetailNavigator(new WeakReference<>(MonthlyPlanDeleteAssestDebtEntryActivity.this)).openTransactionConfirm(
						RowTypeConstants.monthlyPlanDeleteAssetDebt, output);
			}
		}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);

	}

}
