/*
 * Collects a 12-digit serial number and, optionally, a TCKN or VKN, then sends them to the title
 * deed query result service. applySavedData stores the entry output, which getContentConfig reads
 * together with the corporate flag of the session user to build the empty state. createContentView
 * wires two radio groups. The first group's second option shows the tax number field and
 * pre-checks the first identity type; its first option hides and clears that field. The second
 * group swaps the field's validators and maximum length. onSubmit reads fields that only
 * createContentView assigns.
 */
package com.solrotro.pfm.activity.trans.payments.governmentalpayments.titledeed;

import app.core.LengthRangeValidator2;
import app.core.ActivityTracker;
import app.core.Validator;
import app.core.EmptyStateModel;
import app.core.IntValued;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.beans.CommonNoDataInfo;
import com.solrotro.android.widget.EFTTaxNoTCKNInputView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.payments.governmentalpayments.titledeed.TitleDeedQueryResultInput;
import com.solrotro.pfm.output.payments.governmentalpayments.titledeed.TitleDeedTaxPaymentEntryMobileOutput;

import java.lang.ref.WeakReference;

import app.core.SessionManager;
import app.core.AccountDetailNavigator;
import app.core.ExactLengthValidator;
import app.core.TaxNumberValidator;
import app.core.TcIdentityValidator;

public class TitleDeedTaxPaymentEntryActivity extends BaseTransactionEntryActivity {
	/**
	 * Assigned in applySavedData; getContentConfig reads showNoData from it.
	 */
	private TitleDeedTaxPaymentEntryMobileOutput output;
	private ViewGroup contentView;
	/**
	 * Assigned at the end of createContentView from a local of the same name; onSubmit reads this
	 * field.
	 */
	private SimpleInputView serialNoInput;
	RadioButtonView tcknRadioView;
	EFTTaxNoTCKNInputView taxNoInput;
	/**
	 * Java default false; the option listener sets it to true for tag "radio0" and false for
	 * "radio1".
	 */
	boolean isOptionOneSelected;
	private RadioButtonView radioView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityTracker.INSTANCE.setActive(this, true);
	}

	@Override
	public final void applySavedData(BaseOutputBean outputBean, BaseOutputBean rememberedOutput) {
		output = (TitleDeedTaxPaymentEntryMobileOutput)outputBean;
	}

	@Override
	public final IntValued getHowToType() {
		return HowToType.HOW_TO_TYPE_TAX_TITLE_DEED;
	}

	@Override
	public final EmptyStateModel getContentConfig() {
		// Defaults for non-corporate users: button shown, account-opening message,
		// OPEN_NEW_ACCOUNT button. Corporate users get err_no_tax_accountcard and no button.
		boolean showButton = true;
		int noDataTextResourceId = R.string.account_opening_no_data_msg;
		final boolean showNoData = output.showNoData;
		CommonNoDataInfo.NoDataButtonType buttonType = CommonNoDataInfo.NoDataButtonType.OPEN_NEW_ACCOUNT;
		
		if (SessionManager.getInstance().currentUserInfo.corporate) {
			showButton = false;
			noDataTextResourceId = R.string.err_no_tax_accountcard;
			buttonType = CommonNoDataInfo.NoDataButtonType.WITHOUT_BUTTON;
		}
		
		EmptyStateModel info = new EmptyStateModel(showNoData, getResources().getString(noDataTextResourceId),
				R.drawable.no_data_accounts, showButton);
		info.showAddAccount = true;
		info.buttonType = buttonType;
		return info;
	}

	@Override
	public final View.OnClickListener getNoDataClickListener() {
		// Only non-corporate users get a listener; corporate users get null, matching the
		// WITHOUT_BUTTON type set in getContentConfig.
		if (!SessionManager.getInstance().currentUserInfo.corporate) {
			return new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AppConnectInternal.collectButtonClickEvent(v);
					// The empty-state button opens the current account opening page.
					new AccountDetailNavigator(new WeakReference<>(TitleDeedTaxPaymentEntryActivity.this)).launchServiceOrNavigate("cs//appl/currentAccountopen/entry", null, true);
				}
			};
		} else {
			return null;
		}
	}

	@Override
	public final View createContentView() {
		contentView = (ViewGroup)LayoutInflater.from(this).inflate(R.layout.activity_content_taxpayment_titledeed_entry, null);
		radioView = (RadioButtonView)contentView.findViewById(R.id.radioView);
		radioView.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				AppConnectInternal.collectOnCheckedChangeEvents(group, checkedId);
				// A tag that is neither "radio0" nor "radio1" leaves isOptionOneSelected
				// unchanged, so visibility follows the previous choice.
				View checkedRadio = group.findViewById(checkedId);
				
				if (((String) AppConnectInternal.getTag(checkedRadio)).equalsIgnoreCase("radio0")) {
					isOptionOneSelected = true;
		        } else if (((String) AppConnectInternal.getTag(checkedRadio)).equalsIgnoreCase("radio1")) {
		        	isOptionOneSelected = false;
		        }
				
				// The TCKN/VKN inputs are only shown for the second option
				if (isOptionOneSelected) {
					tcknRadioView.setVisibility(View.GONE);
					taxNoInput.setVisibility(View.GONE);
					// Clearing matters because onSubmit sends any non-empty tax number, even from
					// a hidden field.
					taxNoInput.clearText();
				} else {
					tcknRadioView.setVisibility(View.VISIBLE);
					taxNoInput.setVisibility(View.VISIBLE);
					// When the identity group has children, its first child is checked so an
					// identity type is selected whenever the field is shown.
					if (tcknRadioView.radioGroup.getChildCount() > 0) {
						RadioGroup tcknGroup = tcknRadioView.radioGroup;
						tcknGroup.check(tcknGroup.getChildAt(0).getId());
					}
				}
			}
		});
		// Without the new UX flag, radioView keeps the visibility set in the layout.
		if (isNewUxEnabled()) {
			radioView.setVisibility(View.VISIBLE);
		}
		taxNoInput = (EFTTaxNoTCKNInputView)contentView.findViewById(R.id.recipientsTaxOrIDNumber);
		tcknRadioView = (RadioButtonView)contentView.findViewById(R.id.tcknTaxSelectionradioView);

		tcknRadioView.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public final void onCheckedChanged(final RadioGroup group, final int checkedId) {
				AppConnectInternal.collectOnCheckedChangeEvents(group, checkedId);
				// The label is the selected item's displayValue, or empty when nothing is selected
				// (index below 0).
				taxNoInput.setLabelText(tcknRadioView.getSelectedIndex() >= 0 ? tcknRadioView.items.get(tcknRadioView.getSelectedIndex()).displayValue : "");
				// Removes the previous validators first so that switching type does not stack both
				// the 11-digit and 10-digit rules.
				taxNoInput.clearValidators();
				// Index 0 is TCKN (11 digits), otherwise VKN (10 digits)
				if (tcknRadioView.getSelectedIndex() == 0) {
					taxNoInput.addValidator(new Validator(getResources().getString(R.string.please_enter)));
					taxNoInput.addValidator(new ExactLengthValidator(11, getResources().getString(R.string.eft_receiver_tckn_err)));
					taxNoInput.setMaxLength(11);
					taxNoInput.addValidator(new TcIdentityValidator(getResources().getString(R.string.eft_receiver_tckn_err)));
				} else {
					taxNoInput.addValidator(new Validator(getResources().getString(R.string.please_enter)));
					taxNoInput.addValidator(new ExactLengthValidator(10, getResources().getString(R.string.mtv_taxno_err)));
					taxNoInput.setMaxLength(10);
					taxNoInput.addValidator(new TaxNumberValidator(getResources().getString(R.string.mtv_taxno_err)));
				}
			}
		});

		final SimpleInputView serialNoInput = (SimpleInputView)contentView.findViewById(R.id.title_deed_eodeme_serino_input_view);
		// Numeric keyboard, capped at 12 characters. The value is required and must be exactly 12
		// long, so 11 digits fails with the length message.
		serialNoInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		serialNoInput.setMaxLength(12);
		serialNoInput.addValidator(new Validator(getResources().getString(R.string.titledeed_eodeme_seri_no_enter_valid_msg)));
		serialNoInput.addValidator(new ExactLengthValidator(12, 
				getResources().getString(R.string.titledeed_eodeme_seri_no_length_valid_msg)));
		this.serialNoInput = serialNoInput;


		return contentView;
	}

	@Override
	public final void onSubmit() {
		// The base submit runs before the input is built.
		super.onSubmit();

		final TitleDeedQueryResultInput queryResultInput = new TitleDeedQueryResultInput();
		queryResultInput.eodemeSeriNo = serialNoInput.getValue();
		// The tax number is sent only when non-null and non-empty, so a submit with the first
		// option, whose field was cleared, omits it.
		if (taxNoInput.getValue() != null && !taxNoInput.getValue().isEmpty()) {
			queryResultInput.setTapuTcknVkn(taxNoInput.getValue());
		}

		// Passes the built input to the query result service path.
		new AccountDetailNavigator(new WeakReference<>(this)).launchServiceAndFinish("cs//pymnt/tax/titledeed/queryresult", queryResultInput, null);
	}
	
	/**
	 * Any exception from the session lookup counts as the flag being off.
	 */
	private static boolean isNewUxEnabled() {
		try {
			return SessionManager.getInstance().currentUserInfo.isTitleDeedPaymentNewUxEnabled();
		} catch (Exception e) {
			return false;
		}
	}

	@Override
	public void onDestroy() {
		// Clears the active flag before the base class tears down.
		ActivityTracker.INSTANCE.setActive(this, false);
		super.onDestroy();
	}
}
