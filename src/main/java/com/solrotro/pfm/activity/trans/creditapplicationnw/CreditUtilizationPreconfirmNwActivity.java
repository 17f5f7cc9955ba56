/*
 * Shows up to five prefilled account-close rows, each with a checkbox, for the options the stored
 * preconfirm output flags as shown, then sends the ticked states to a confirm service on submit.
 * applySavedData must run before createContentView and onSubmit, since both read the stored output
 * field it sets. createContentView fills and reveals only the flagged rows, and onSubmit reads
 * back only those same rows into a new input bean. When the confirm call succeeds, the callback
 * records an analytics screen name and opens the transaction entry screen with the confirm output.
 */
package com.solrotro.pfm.activity.trans.creditapplicationnw;

import android.view.View;
import android.widget.LinearLayout;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.CheckBoxErrorView;
import com.solrotro.android.widget.PrefilledSimpleViewWithHeader;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.creditapplicationnw.CreditUtilizationNwMobileInput;
import com.solrotro.pfm.output.creditapplicationnw.CreditUtilizationConfirmNwMobileOutput;
import com.solrotro.pfm.output.creditapplicationnw.CreditUtilizationPreconfirmNwMobileOutput;

import java.lang.ref.WeakReference;

import app.core.AnalyticsTracker;
import app.core.CreditUtilizationConfirmNwBinding;
import app.core.IntValued;
import app.core.RowTypeConstants;
import app.core.AccountDetailNavigator;

public class CreditUtilizationPreconfirmNwActivity extends BaseTransactionActivity {

	/**
	 * Root view built in createContentView; the layout is inflated into it and every row and
	 * checkbox below is looked up through it.
	 */
	LinearLayout contentLayout;

	private PrefilledSimpleViewWithHeader accountCloseA11View;
	private PrefilledSimpleViewWithHeader accountCloseT11View;
	private PrefilledSimpleViewWithHeader accountCloseA12View;
	private PrefilledSimpleViewWithHeader accountCloseT12View;
	private PrefilledSimpleViewWithHeader accountCloseT13View;
	private CheckBoxErrorView accountCloseA11Checkbox;
	private CheckBoxErrorView accountCloseT11Checkbox;
	private CheckBoxErrorView accountCloseA12Checkbox;
	private CheckBoxErrorView accountCloseT12Checkbox;
	private CheckBoxErrorView accountCloseT13Checkbox;

	/**
	 * Preconfirm service result that drives which rows appear and which checkbox states are sent;
	 * it stays null until applySavedData runs.
	 */
	private CreditUtilizationPreconfirmNwMobileOutput output;

	@Override
	public final void applySavedData(BaseOutputBean input, BaseOutputBean output) {
		// Only the first bean is kept and the second parameter is ignored. The cast means any
		// saved bean of another type fails here with a ClassCastException.
		this.output = (CreditUtilizationPreconfirmNwMobileOutput) input;
	}

	@Override
	public final IntValued getHowToType() {
		return HowToType.HowToTypeCreditUtilizationNw;
	}

	@Override
	public final View createContentView() {
		contentLayout = new LinearLayout(this);
		// Passing contentLayout as the parent attaches the inflated layout to it, which is why the
		// findViewById calls below can find the row and checkbox views.
		View.inflate(this, R.layout.activity_content_credit_utilization_preconfirm_nw, contentLayout);

		accountCloseA11View = (PrefilledSimpleViewWithHeader) contentLayout.findViewById(R.id.credit_utilization_preconfirm_account_close_a11_prefilled_simple_control_with_header);
		accountCloseT11View = (PrefilledSimpleViewWithHeader) contentLayout.findViewById(R.id.credit_utilization_preconfirm_account_close_t11_prefilled_simple_control_with_header);
		accountCloseA12View = (PrefilledSimpleViewWithHeader) contentLayout.findViewById(R.id.credit_utilization_preconfirm_account_close_a12_prefilled_simple_control_with_header);
		accountCloseT12View = (PrefilledSimpleViewWithHeader) contentLayout.findViewById(R.id.credit_utilization_preconfirm_account_close_t12_prefilled_simple_control_with_header);
		accountCloseT13View = (PrefilledSimpleViewWithHeader) contentLayout.findViewById(R.id.credit_utilization_preconfirm_account_close_t13_prefilled_simple_control_with_header);

		accountCloseA11Checkbox = (CheckBoxErrorView) contentLayout.findViewById(R.id.credit_utilization_preconfirm_account_close_a11_checkbox);
		accountCloseA12Checkbox = (CheckBoxErrorView) contentLayout.findViewById(R.id.credit_utilization_preconfirm_account_close_a12_checkbox);
		accountCloseT11Checkbox = (CheckBoxErrorView) contentLayout.findViewById(R.id.credit_utilization_preconfirm_account_close_t11_checkbox);
		accountCloseT12Checkbox = (CheckBoxErrorView) contentLayout.findViewById(R.id.credit_utilization_preconfirm_account_close_t12_checkbox);
		accountCloseT13Checkbox = (CheckBoxErrorView) contentLayout.findViewById(R.id.credit_utilization_preconfirm_account_close_t13_checkbox);

		// Each of the five blocks follows the same rule: the row's data object and checkbox text
		// are read only when its show flag is true. Rows whose flag is false are left as the
		// layout defines them. For example, if only showAccountCloseT12 is true, only the T12 row
		// and its checkbox are filled and made visible.
		if (output.showAccountCloseA11) {
			accountCloseA11View.setValueText(output.accountCloseA11OutputMobileData.displayValue);
			accountCloseA11View.setHeaderText(output.accountCloseA11OutputMobileData.displayName);
			accountCloseA11View.setVisibility(View.VISIBLE);
			accountCloseA11Checkbox.setVisibility(View.VISIBLE);
			accountCloseA11Checkbox.setText(output.accountCloseA11CheckboxText);
			accountCloseA11Checkbox.setIsValidatableComponent(false);
		}

		if (output.showAccountCloseT11) {
			accountCloseT11View.setValueText(output.accountCloseT11OutputMobileData.displayValue);
			accountCloseT11View.setHeaderText(output.accountCloseT11OutputMobileData.displayName);
			accountCloseT11View.setVisibility(View.VISIBLE);
			accountCloseT11Checkbox.setVisibility(View.VISIBLE);
			accountCloseT11Checkbox.setText(output.accountCloseT11CheckboxText);
			accountCloseT11Checkbox.setIsValidatableComponent(false);
		}

		if (output.showAccountCloseA12) {
			accountCloseA12View.setValueText(output.accountCloseA12OutputMobileData.displayValue);
			accountCloseA12View.setHeaderText(output.accountCloseA12OutputMobileData.displayName);
			accountCloseA12View.setVisibility(View.VISIBLE);
			accountCloseA12Checkbox.setVisibility(View.VISIBLE);
			accountCloseA12Checkbox.setText(output.accountCloseA12CheckboxText);
			accountCloseA12Checkbox.setIsValidatableComponent(false);
			
		}

		if (output.showAccountCloseT12) {
			accountCloseT12View.setValueText(output.accountCloseT12OutputMobileData.displayValue);
			accountCloseT12View.setHeaderText(output.accountCloseT12OutputMobileData.displayName);
			accountCloseT12View.setVisibility(View.VISIBLE);
			accountCloseT12Checkbox.setVisibility(View.VISIBLE);
			accountCloseT12Checkbox.setText(output.accountCloseT12CheckboxText);
			accountCloseT12Checkbox.setIsValidatableComponent(false);
		}

		if (output.showAccountCloseT13) {
			accountCloseT13View.setValueText(output.accountCloseT13OutputMobileData.displayValue);
			accountCloseT13View.setHeaderText(output.accountCloseT13OutputMobileData.displayName);
			accountCloseT13View.setVisibility(View.VISIBLE);
			accountCloseT13Checkbox.setVisibility(View.VISIBLE);
			accountCloseT13Checkbox.setText(output.accountCloseT13CheckboxText);
			accountCloseT13Checkbox.setIsValidatableComponent(false);
		}

		return contentLayout;
	}

	@Override
	protected final void onSubmit() {
		// The base submit logic runs first, before any checkbox state is read.
		super.onSubmit();

		// Fields for rows that were not shown are never assigned, so they keep whatever default
		// the new input bean holds.
		final CreditUtilizationNwMobileInput input = new CreditUtilizationNwMobileInput();

		// The show flags here mirror those in createContentView, so only checkboxes that were
		// filled and made visible are read. Each state comes from the checkBox field inside the
		// CheckBoxErrorView.
		if (output.showAccountCloseA11) {
			input.accountCloseA11 = accountCloseA11Checkbox.checkBox.isChecked();
		}

		if (output.showAccountCloseT11) {
			input.accountCloseT11 = accountCloseT11Checkbox.checkBox.isChecked();
		}

		if (output.showAccountCloseA12) {
			input.accountCloseA12 = accountCloseA12Checkbox.checkBox.isChecked();
		}
		if (output.showAccountCloseT12) {
			input.accountCloseT12 = accountCloseT12Checkbox.checkBox.isChecked();
		}
		if (output.showAccountCloseT13) {
			input.accountCloseT13 = accountCloseT13Checkbox.checkBox.isChecked();
		}
		// The navigator gets the activity only through a WeakReference, so it does not keep the
		// activity from being garbage collected. The confirm binding selects the service call, and
		// transaction-confirm error handling is passed for failures.
		new AccountDetailNavigator(new WeakReference<>(this)).launch(input,
				new CreditUtilizationConfirmNwBinding(), new ServiceLauncher.SuccessCallback() {
					@Override
					public final void onSuccess(BaseOutputBean output) {
						// The analytics screen name is built from two string resources joined by "
						// : ", and it is set before the entry screen is launched.
						AnalyticsTracker.lastTrackedScreen = getResources().getString(R.string.akilli_asistan) + " : "
								+ getResources().getString(R.string.krediii);
						// The cast assumes the confirm binding returns a confirm output bean; any
						// other result type would throw here.
						final CreditUtilizationConfirmNwMobileOutput detailOutput = (CreditUtilizationConfirmNwMobileOutput) output;

						// The activity is wrapped in a fresh weak reference through the outer
						// class, because inside the anonymous callback this refers to the callback
						// object. The confirm output is passed on with the credit-utilization row
						// type.
						new AccountDetailNavigator(
								new WeakReference<>(CreditUtilizationPreconfirmNwActivity.this)).launchTransactionEntry(
										RowTypeConstants.creditUtilizationNw,
										detailOutput);
					}

				}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
	}

}
