/*
 * Entry page for changing deposit account settings that shows the linked account, a lower-limit
 * amount checked against a minimum, a statement-by-email checkbox and an e-mail selector.
 * applySavedData must set entryOutput before createContentView, which reads it throughout. The
 * e-mail choice lives in entryOutput.emailList: the picker sets each item's selected flag, and
 * onSubmit reads those flags to fill the confirm input. When the list is empty, tapping the
 * selector offers to define an address instead. A successful result from the new-address page
 * replaces the list and rebuilds the selector.
 */
package com.solrotro.pfm.activity.trans.investments.elma.depositaccount.change;

import app.core.ComboPickerDialog;
import app.core.AccountDetailNavigator;
import app.core.IntValued;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.CheckBoxErrorView;
import com.solrotro.android.widget.PrefilledLabelListView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.investments.elma.depositaccount.change.ElmaDepositAccountChangeConfirmMobileInput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.instantoperation.InstantNewEmailAddressMobileOutput;
import com.solrotro.pfm.output.investments.elma.depositaccount.change.ElmaDepositAccountChangeEntryMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.core.NumberFormatter;
import app.core.MinAmountValidator;
import app.core.SessionStore;

public class ElmaDepositAccountChangeEntryActivity extends BaseTransactionEntryActivity implements CompoundButton.OnCheckedChangeListener
{
	private ViewGroup contentView;
	private PrefilledLabelListView linkedAccountInfo;
	private AmountView lowerLimitAmountView;
	private CheckBoxErrorView sendEmailCheckbox;
	private SelectorView emailSelector;
	/**
	 * Recreated by setupEmailSelector, so it always shows the list current at the last setup.
	 */
	private ComboPickerDialog emailListPicker;
	/**
	 * Server output for this page, which also holds the mutable e-mail selection state.
	 */
	private ElmaDepositAccountChangeEntryMobileOutput entryOutput;
	
	@Override
	public void applySavedData(final BaseOutputBean baseOutputBean, final BaseOutputBean baseOutputBean2)
	{
		// Only the first bean is kept, and the cast assumes it is the change-entry output.
		this.entryOutput = (ElmaDepositAccountChangeEntryMobileOutput) baseOutputBean;
	}
	
	@Override
	public IntValued getHowToType()
	{
		return HowToType.HOW_TO_TYPE_ELMA_DEPOSIT_ACCOUNT_CHANGE;
	}
	
	@Override
	public View createContentView()
	{
		this.contentView = 	(ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_elma_deposit_account_change_entry, null);
		(this.linkedAccountInfo = (PrefilledLabelListView) this.contentView.findViewById(R.id.linkedAccountInfoControl)).setShowOnlyLabel(true);
		final ArrayList<ComboItem> list = new ArrayList<ComboItem>();
		// The list has a single label-only item with an empty value, holding the linked account
		// text.
		list.add(new ComboItem(this.entryOutput.linkedAccount, ""));
		this.linkedAccountInfo.addItems(list);
		
		this.lowerLimitAmountView = (AmountView) this.contentView.findViewById(R.id.lowerLimitAmountView);
		// The minimum is formatted with the pattern's grouping and two decimal places, and a space
		// and TL are appended.
		String s = new StringBuilder().append(NumberFormatter.format(this.entryOutput.minLimitAmount,
				"###,###,###,###,##0.00")).append(" ").append("TL").toString();
		
		// The formatted minimum is inserted into the failure message template.
		s = String.format(this.getResources().getString(R.string.elma_deposit_lower_limit_min_condition_fail_msg), s);
		// Amounts below minLimitAmount fail with that message, and the field starts at the current
		// limit.
		this.lowerLimitAmountView.validators.add(new MinAmountValidator(this.entryOutput.minLimitAmount, s));
		this.lowerLimitAmountView.setAmount(this.entryOutput.currentLimitAmount);
		(this.sendEmailCheckbox = (CheckBoxErrorView) this.contentView.findViewById(R.id.sendEmailCheckbox)).setText(this.getResources()
				.getString(R.string.elma_deposit_send_email_checkbox_msg));
		// The listener is attached after the initial state is set, so setting it from hasStatement
		// does not run onCheckedChanged.
		this.sendEmailCheckbox.setChecked(this.entryOutput.hasStatement);
		this.sendEmailCheckbox.setOnCheckedChangeListener(this);
		this.emailSelector = (SelectorView) this.contentView.findViewById(R.id.emailSelector);
		
		// With no statement, the selector keeps the visibility given by the layout until the
		// checkbox is ticked.
		if (this.entryOutput.hasStatement) {
			this.emailSelector.setVisibility(View.VISIBLE);
		}
		
		this.setupEmailSelector();
		return this.contentView;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		AppConnectInternal.collectOnCheckedChangeEvents(buttonView, isChecked);
		// Unticking uses GONE, so the hidden selector also gives up its space in the layout.
		if (isChecked) {
			this.emailSelector.setVisibility(View.VISIBLE);
			return;
		}
		this.emailSelector.setVisibility(View.GONE);
	}
	
	private void setupEmailSelector() {
		// The data source is set even when the list is null or empty.
		this.emailSelector.setDataSource(this.entryOutput.emailList);
		if (this.entryOutput.emailList != null && !this.entryOutput.emailList.isEmpty()) {
			final SelectorView emailSelector = this.emailSelector;
			int n = 0;
			// Preselects the first item flagged selectedItem, with n tracking its position; a
			// third flagged item gives index 2. If no item is flagged, nothing is preselected.
			for (final ComboOutputData comboOutputData : (ArrayList<ComboOutputData>) emailSelector.getDataSource()) {
				if (comboOutputData.selectedItem) {
					emailSelector.setDataObject(comboOutputData);
					emailSelector.setSelectedIndex(n);
					emailSelector.setValueText(comboOutputData.displayName);
					break;
				}
				++n;
			}
		}
		this.emailSelector.setOnClickListener((View.OnClickListener) new View.OnClickListener() {
			public final void onClick(final View view) {
				AppConnectInternal.collectButtonClickEvent((View)view);
				// An empty or missing list shows a dialog offering to define an address instead of
				// opening the picker.
				if (ElmaDepositAccountChangeEntryActivity.this.entryOutput.emailList == null || ElmaDepositAccountChangeEntryActivity.this.entryOutput.emailList.isEmpty()) {
					ElmaDepositAccountChangeEntryActivity.this.hideKeyboard();
					// No e-mail address defined yet: offer to define one
					final GTDialog dialog = GTDialog.newInstanceWithButtons(ElmaDepositAccountChangeEntryActivity.this.getResources().getString(R.string.warning),
							ElmaDepositAccountChangeEntryActivity.this.getResources().getString(R.string.err_no_email_define_email_hgs), GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT,
							ElmaDepositAccountChangeEntryActivity.this.getResources().getString(R.string.ok), ElmaDepositAccountChangeEntryActivity.this.getResources().getString(R.string.cancel));
					// The dialog's arguments may be null, so the warning-image flag is set only
					// when they exist.
					if (dialog.getArguments() != null) {
						dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
					}
					dialog.buttonListener = new GTDialog.ButtonListener() {
						@Override
						public final void onButtonClick(final int n) {
							// Button code -1 opens the new e-mail address path; any other code
							// just dismisses the dialog.
							if (n == -1) {
								new AccountDetailNavigator(new WeakReference<>(ElmaDepositAccountChangeEntryActivity.this)).launchServiceOrNavigate("cs//instant/emailAddress/new", null, false);
								return;
							}
							dialog.dismiss();
						}
					};
					if (ElmaDepositAccountChangeEntryActivity.this != null) {
						dialog.show(ElmaDepositAccountChangeEntryActivity.this.getSupportFragmentManager(), "CONFIRM_RECEIPT_ERROR_DIALOG");
					}
					return;
				}
				// The picker opens only while the activity is not stopped, and focus is cleared
				// first.
				if (ElmaDepositAccountChangeEntryActivity.this.activityStatus != ActivityStatus.STOPPED) {
					ElmaDepositAccountChangeEntryActivity.this.contentView.clearFocus();
					ElmaDepositAccountChangeEntryActivity.this.emailListPicker.show();
				}
			}
		});
		this.emailListPicker = new ComboPickerDialog(this, this.entryOutput.emailList);
		this.emailListPicker.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
			@Override
			public final void onItemSelected(final int n, final Object o) {
				ElmaDepositAccountChangeEntryActivity.this.hideKeyboard();
				final ComboOutputData comboOutputData = (ComboOutputData)o;
				ElmaDepositAccountChangeEntryActivity.this.emailSelector.setValueText(comboOutputData.displayName);
				ElmaDepositAccountChangeEntryActivity.this.emailSelector.setDataObject(comboOutputData);
				// Items are matched by displayValue and every other item is unselected. Duplicate
				// display values would leave several items selected, and onSubmit takes the first
				// of them.
				for (final ComboOutputData comboOutputData2 : ElmaDepositAccountChangeEntryActivity.this.entryOutput.emailList) {
					if (comboOutputData2.displayValue.equals(comboOutputData.displayValue)) {
						comboOutputData2.setSelected(true);
					}
					else {
						comboOutputData2.setSelected(false);
					}
				}
			}
		});
	}
	
	@Override
	public void onActivityResult(final int n, final int n2, final Intent intent) {
		super.onActivityResult(n, n2, intent);
		// Acts only on result code -1 (Activity.RESULT_OK) for request code 95. It then takes the
		// new address list from SessionStore and rebuilds the selector and picker around it.
		if (n2 == -1 && n == 95) {
			final InstantNewEmailAddressMobileOutput instantNewEmailAddressMobileOutput = (InstantNewEmailAddressMobileOutput)SessionStore.get("INSTANT_NEW_EMAIL_OUTPUT_OP_TAG");
			this.entryOutput.emailList = instantNewEmailAddressMobileOutput.mailList;
			this.setupEmailSelector();
		}
	}
	
	@Override
	protected void onSubmit()
	{
		super.onSubmit();
		ComboOutputData selectedEmail = null;
		final ElmaDepositAccountChangeConfirmMobileInput elmaDepositAccountChangeConfirmMobileInput = new ElmaDepositAccountChangeConfirmMobileInput();
		elmaDepositAccountChangeConfirmMobileInput.minBalanceAmount = this.lowerLimitAmountView.getAmount();
		// The value is read from the view's inner checkbox.
		elmaDepositAccountChangeConfirmMobileInput.sendStatement = this.sendEmailCheckbox.checkBox.isChecked();
		
		// An e-mail is sent only when statements are requested and the list has items. If no item
		// is selected, email is left unset.
		if (elmaDepositAccountChangeConfirmMobileInput.sendStatement && this.entryOutput.emailList != null && !this.entryOutput.emailList.isEmpty()) {
			for (ComboOutputData comboOutputData : entryOutput.emailList) {
				if (comboOutputData.isSelected()) {
					selectedEmail = comboOutputData;
					break;
				}
			}
			
			if(selectedEmail != null) {
				elmaDepositAccountChangeConfirmMobileInput.email = selectedEmail.displayValue;
			}
		}
		// Opens the change-confirm path with the built input and no output.
		new AccountDetailNavigator(new WeakReference<>(this)).launchServiceAndFinish("cs//investments/elmadepositaccount/change/confirm", (BaseInputBean) elmaDepositAccountChangeConfirmMobileInput, (BaseOutputBean) null);
	}
}
