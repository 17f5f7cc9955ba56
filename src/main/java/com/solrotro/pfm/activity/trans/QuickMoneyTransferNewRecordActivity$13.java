package com.solrotro.pfm.activity.trans;

import app.core.AccountDetailNavigator;
import app.core.ComboPickerDialog;
import app.core.Validator;
import android.view.View;
import android.widget.RadioGroup;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.pageinitializationparameters.EFTBankCitySelectionOpeningPageInitializationParameters;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.DescriptionMessageInputView;
import com.solrotro.android.widget.EFTReceiverNameSurnameInputView;
import com.solrotro.android.widget.EFTTaxNoTCKNInputView;
import com.solrotro.android.widget.IBANInputView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.RecipientsAccounEFTInputView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.output.moneytransfers.RentTypeMobileOutput;
import com.solrotro.pfm.output.moneytransfers.eft.EftBankMobileOutput;
import com.solrotro.pfm.output.moneytransfers.eft.EftBranchMobileOutput;
import com.solrotro.pfm.output.moneytransfers.eft.EftCityMobileOutput;
import com.solrotro.pfm.output.moneytransfers.quickmoneytransfer.QuickEFTToAccountUpdateMobileOutput;

import java.lang.ref.WeakReference;

import o.GooglePlayServicesClient$GooglePlayServicesInfo;
import o.WakefulBroadcastReceiver;
import o.collectTouchEvent;
import o.getSignature;

/**
 * Handles the service response that fills the new-record form. It binds every field view, wires
 * the selector clicks and sets validators and length limits.
 */
final class QuickMoneyTransferNewRecordActivity$13 implements ServiceLauncher.SuccessCallback {
	final QuickMoneyTransferNewRecordActivity activity;

	QuickMoneyTransferNewRecordActivity$13(QuickMoneyTransferNewRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(BaseOutputBean baseOutputBean) {
		// Stored first because the bank and city click handlers read bankList, cityList and
		// centerOfficeList from this output each time they run.
		this.activity.quickEftOutput = (QuickEFTToAccountUpdateMobileOutput) baseOutputBean;
		final QuickMoneyTransferNewRecordActivity quickMoneyTransferNewRecordActivity = this.activity;
		quickMoneyTransferNewRecordActivity.ibanInputView = (IBANInputView) quickMoneyTransferNewRecordActivity.contentView.findViewById(R.id.IBANInputView);
		quickMoneyTransferNewRecordActivity.branchSelector = (SelectorView) quickMoneyTransferNewRecordActivity.contentView.findViewById(R.id.branchSelector);
		quickMoneyTransferNewRecordActivity.bankSelector = (SelectorView) quickMoneyTransferNewRecordActivity.contentView.findViewById(R.id.bankSelector);
		quickMoneyTransferNewRecordActivity.citySelector = (SelectorView) quickMoneyTransferNewRecordActivity.contentView.findViewById(R.id.citySelector);
		quickMoneyTransferNewRecordActivity.transferTypeSelector = (RadioButtonView) quickMoneyTransferNewRecordActivity.contentView.findViewById(R.id.transferTypeSelector);
		RadioButtonView transferTypeSelector = quickMoneyTransferNewRecordActivity.transferTypeSelector;
		// Preselect the first transfer type option
		if (transferTypeSelector.MediaBrowserCompat$ItemReceiver.getChildCount() > 0) {
			RadioGroup radioGroup = transferTypeSelector.MediaBrowserCompat$ItemReceiver;
			radioGroup.check(radioGroup.getChildAt(0).getId());
		}
		// The listener is attached after the preselection, so that check() call does not fire it.
		// The IBAN layout is shown by an explicit call further down instead.
		quickMoneyTransferNewRecordActivity.transferTypeSelector.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public final void onCheckedChanged(RadioGroup radioGroup, int i) {
				AppConnectInternal.collectOnCheckedChangeEvents(radioGroup, i);
				View checkedView = radioGroup.findViewById(i);
				// Tag "radio0" switches to IBAN entry and "radio1" to bank entry. Other tags
				// change nothing.
				if (((String) AppConnectInternal.getTag(checkedView)).equalsIgnoreCase("radio0")) {
					QuickMoneyTransferNewRecordActivity.showIbanSelection(QuickMoneyTransferNewRecordActivity$13.this.activity);
					return;
				}
				if (((String) AppConnectInternal.getTag(checkedView)).equalsIgnoreCase("radio1")) {
					QuickMoneyTransferNewRecordActivity.showBankSelection(QuickMoneyTransferNewRecordActivity$13.this.activity);
				}
			}
		});
		quickMoneyTransferNewRecordActivity.recipientsAccountInputView = (RecipientsAccounEFTInputView) quickMoneyTransferNewRecordActivity.contentView.findViewById(R.id.recipientsAccountInputView);
		quickMoneyTransferNewRecordActivity.bankSelector = (SelectorView) quickMoneyTransferNewRecordActivity.contentView.findViewById(R.id.bankSelector);
		quickMoneyTransferNewRecordActivity.citySelector = (SelectorView) quickMoneyTransferNewRecordActivity.contentView.findViewById(R.id.citySelector);
		quickMoneyTransferNewRecordActivity.branchSelector = (SelectorView) quickMoneyTransferNewRecordActivity.contentView.findViewById(R.id.branchSelector);
		quickMoneyTransferNewRecordActivity.recipientsNameSurnameInputView = (EFTReceiverNameSurnameInputView) quickMoneyTransferNewRecordActivity.contentView.findViewById(R.id.recipientsNameSurnameInputView);
		quickMoneyTransferNewRecordActivity.recipientsNameSurnameInputView.setInputType(8192);
		quickMoneyTransferNewRecordActivity.recipientsTaxOrIdNumberInputView = (EFTTaxNoTCKNInputView) quickMoneyTransferNewRecordActivity.contentView.findViewById(R.id.recipientsTaxOrIDNumber);
		quickMoneyTransferNewRecordActivity.descriptionInputView = (DescriptionMessageInputView) quickMoneyTransferNewRecordActivity.contentView.findViewById(R.id.descriptionInputView);
		quickMoneyTransferNewRecordActivity.descriptionInputView.setMaxLength(35);
		quickMoneyTransferNewRecordActivity.paymentTypeSelector = (SelectorView) quickMoneyTransferNewRecordActivity.contentView.findViewById(R.id.paymentTypeSelectorView);
		// This matches the preselected first option, because the change listener did not run for
		// that initial check.
		QuickMoneyTransferNewRecordActivity.showIbanSelection(quickMoneyTransferNewRecordActivity);
		quickMoneyTransferNewRecordActivity.recipientsAccountInputView.setMaxLength(19);
		// Each selector gets a validator built from its own MediaBrowserCompat$MediaItem() value
		// and the account_select_err message.
		quickMoneyTransferNewRecordActivity.bankSelector.RemoteActionCompatParcelizer(new GooglePlayServicesClient$GooglePlayServicesInfo(quickMoneyTransferNewRecordActivity.bankSelector.MediaBrowserCompat$MediaItem(), quickMoneyTransferNewRecordActivity.getResources().getString(R.string.account_select_err)));
		quickMoneyTransferNewRecordActivity.bankSelector.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				AppConnectInternal.collectButtonClickEvent(view);
				EFTBankCitySelectionOpeningPageInitializationParameters eFTBankCitySelectionOpeningPageInitializationParameters = new EFTBankCitySelectionOpeningPageInitializationParameters();
				// The bank page always gets the full bank and city lists. It gets a bank, city or
				// branch item only for selectors whose getDataObject() is non-null; the others stay unset.
				eFTBankCitySelectionOpeningPageInitializationParameters.bankList = QuickMoneyTransferNewRecordActivity$13.this.activity.quickEftOutput.bankList;
				eFTBankCitySelectionOpeningPageInitializationParameters.cityList = QuickMoneyTransferNewRecordActivity$13.this.activity.quickEftOutput.cityList;
				if (QuickMoneyTransferNewRecordActivity$13.this.activity.bankSelector.getDataObject() != null) {
					eFTBankCitySelectionOpeningPageInitializationParameters.selectedBankItem = ((EftBankMobileOutput) QuickMoneyTransferNewRecordActivity$13.this.activity.bankSelector.getDataObject()).itemValue;
				}
				if (QuickMoneyTransferNewRecordActivity$13.this.activity.citySelector.getDataObject() != null) {
					eFTBankCitySelectionOpeningPageInitializationParameters.selectedCityItem = ((EftCityMobileOutput) QuickMoneyTransferNewRecordActivity$13.this.activity.citySelector.getDataObject()).itemValue;
				}
				if (QuickMoneyTransferNewRecordActivity$13.this.activity.branchSelector.getDataObject() != null) {
					eFTBankCitySelectionOpeningPageInitializationParameters.selectedBranchItem = ((EftBranchMobileOutput) QuickMoneyTransferNewRecordActivity$13.this.activity.branchSelector.getDataObject()).itemValue;
				}
				QuickMoneyTransferNewRecordActivity quickMoneyTransferNewRecordActivity = QuickMoneyTransferNewRecordActivity$13.this.activity;
				// The navigator holds the activity only through a WeakReference, so it does not
				// keep a finished activity from being collected.
				AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(quickMoneyTransferNewRecordActivity));
				// The third argument to write is true only when the lookup for this same route
				// returns non-null. The route and parameters are identical in both calls.
				if (WakefulBroadcastReceiver.IconCompatParcelizer("cs//common/eft/bankselection") != null) {
					navigator.launchServiceOrNavigate("cs//common/eft/bankselection", eFTBankCitySelectionOpeningPageInitializationParameters, true);
					return;
				}
				navigator.launchServiceOrNavigate("cs//common/eft/bankselection", eFTBankCitySelectionOpeningPageInitializationParameters, false);
			}
		});
		quickMoneyTransferNewRecordActivity.citySelector.RemoteActionCompatParcelizer(new GooglePlayServicesClient$GooglePlayServicesInfo(quickMoneyTransferNewRecordActivity.citySelector.MediaBrowserCompat$MediaItem(), quickMoneyTransferNewRecordActivity.getResources().getString(R.string.account_select_err)));
		quickMoneyTransferNewRecordActivity.citySelector.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				AppConnectInternal.collectButtonClickEvent(view);
				// City selection needs a bank first. While bankSelector.getDataObject() is null, b_ is called
				// on the bank selector and the city page is not opened.
				if (QuickMoneyTransferNewRecordActivity$13.this.activity.bankSelector.getDataObject() == null) {
					QuickMoneyTransferNewRecordActivity$13.this.activity.bankSelector.b_(QuickMoneyTransferNewRecordActivity$13.this.activity.citySelector.getFlags());
					return;
				}
				EFTBankCitySelectionOpeningPageInitializationParameters eFTBankCitySelectionOpeningPageInitializationParameters = new EFTBankCitySelectionOpeningPageInitializationParameters();
				eFTBankCitySelectionOpeningPageInitializationParameters.bankList = QuickMoneyTransferNewRecordActivity$13.this.activity.quickEftOutput.bankList;
				eFTBankCitySelectionOpeningPageInitializationParameters.cityList = QuickMoneyTransferNewRecordActivity$13.this.activity.quickEftOutput.cityList;
				// Unlike the bank page, the city page also receives centerOfficeList.
				eFTBankCitySelectionOpeningPageInitializationParameters.centerOfficeList = QuickMoneyTransferNewRecordActivity$13.this.activity.quickEftOutput.centerOfficeList;
				if (QuickMoneyTransferNewRecordActivity$13.this.activity.bankSelector.getDataObject() != null) {
					eFTBankCitySelectionOpeningPageInitializationParameters.selectedBankItem = ((EftBankMobileOutput) QuickMoneyTransferNewRecordActivity$13.this.activity.bankSelector.getDataObject()).itemValue;
				}
				if (QuickMoneyTransferNewRecordActivity$13.this.activity.citySelector.getDataObject() != null) {
					eFTBankCitySelectionOpeningPageInitializationParameters.selectedCityItem = ((EftCityMobileOutput) QuickMoneyTransferNewRecordActivity$13.this.activity.citySelector.getDataObject()).itemValue;
				}
				if (QuickMoneyTransferNewRecordActivity$13.this.activity.branchSelector.getDataObject() != null) {
					eFTBankCitySelectionOpeningPageInitializationParameters.selectedBranchItem = ((EftBranchMobileOutput) QuickMoneyTransferNewRecordActivity$13.this.activity.branchSelector.getDataObject()).itemValue;
				}
				QuickMoneyTransferNewRecordActivity quickMoneyTransferNewRecordActivity = QuickMoneyTransferNewRecordActivity$13.this.activity;
				AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(quickMoneyTransferNewRecordActivity));
				if (WakefulBroadcastReceiver.IconCompatParcelizer("cs//common/eft/cityselection") != null) {
					navigator.launchServiceOrNavigate("cs//common/eft/cityselection", eFTBankCitySelectionOpeningPageInitializationParameters, true);
					return;
				}
				navigator.launchServiceOrNavigate("cs//common/eft/cityselection", eFTBankCitySelectionOpeningPageInitializationParameters, false);
			}
		});
		quickMoneyTransferNewRecordActivity.branchSelector.RemoteActionCompatParcelizer(new GooglePlayServicesClient$GooglePlayServicesInfo(quickMoneyTransferNewRecordActivity.branchSelector.MediaBrowserCompat$MediaItem(), quickMoneyTransferNewRecordActivity.getResources().getString(R.string.account_select_err)));
		quickMoneyTransferNewRecordActivity.branchSelector.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				AppConnectInternal.collectButtonClickEvent(view);
				// Branch lookup needs both bank and city. If either getDataObject() is null, b_ is called on
				// each selector whose getDataObject() is null (on both when both are), and the handler
				// returns without fetching.
				if (QuickMoneyTransferNewRecordActivity$13.this.activity.bankSelector.getDataObject() == null || QuickMoneyTransferNewRecordActivity$13.this.activity.citySelector.getDataObject() == null) {
					if (QuickMoneyTransferNewRecordActivity$13.this.activity.bankSelector.getDataObject() == null) {
						QuickMoneyTransferNewRecordActivity$13.this.activity.bankSelector.b_(QuickMoneyTransferNewRecordActivity$13.this.activity.bankSelector.getFlags());
					}
					if (QuickMoneyTransferNewRecordActivity$13.this.activity.citySelector.getDataObject() == null) {
						QuickMoneyTransferNewRecordActivity$13.this.activity.citySelector.b_(QuickMoneyTransferNewRecordActivity$13.this.activity.citySelector.getFlags());
						return;
					}
					return;
				}
				// The branch argument is "" when branchSelector.getDataObject() is null, and its itemValue
				// otherwise.
				QuickMoneyTransferNewRecordActivity.fetchBranchDetails(QuickMoneyTransferNewRecordActivity$13.this.activity, ((EftBankMobileOutput) QuickMoneyTransferNewRecordActivity$13.this.activity.bankSelector.getDataObject()).itemValue, ((EftCityMobileOutput) QuickMoneyTransferNewRecordActivity$13.this.activity.citySelector.getDataObject()).itemValue, QuickMoneyTransferNewRecordActivity$13.this.activity.branchSelector.getDataObject() != null ? ((EftBranchMobileOutput) QuickMoneyTransferNewRecordActivity$13.this.activity.branchSelector.getDataObject()).itemValue : "");
			}
		});
		quickMoneyTransferNewRecordActivity.rentTypeList = quickMoneyTransferNewRecordActivity.quickEftOutput.rentTypeList;
		// Each selected entry overwrites the selector's text and data object, so the last selected
		// entry wins. With none selected, the selector stays as it was.
		for (RentTypeMobileOutput rentTypeMobileOutput : quickMoneyTransferNewRecordActivity.rentTypeList) {
			if (rentTypeMobileOutput.isSelected()) {
				quickMoneyTransferNewRecordActivity.paymentTypeSelector.setValueText(rentTypeMobileOutput.explanation);
				quickMoneyTransferNewRecordActivity.paymentTypeSelector.setDataObject(rentTypeMobileOutput);
			}
		}
		quickMoneyTransferNewRecordActivity.rentTypeDialog = new ComboPickerDialog(quickMoneyTransferNewRecordActivity, quickMoneyTransferNewRecordActivity.rentTypeList);
		quickMoneyTransferNewRecordActivity.rentTypeDialog.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
			@Override
			public final void onItemSelected(int i, Object obj) {
				// Objects of any other type are ignored, leaving the payment type unchanged.
				if (obj instanceof RentTypeMobileOutput) {
					QuickMoneyTransferNewRecordActivity$13.this.activity.clearContentFocus();
					RentTypeMobileOutput rentTypeMobileOutput = (RentTypeMobileOutput) obj;
					QuickMoneyTransferNewRecordActivity$13.this.activity.paymentTypeSelector.setDataObject(rentTypeMobileOutput);
					QuickMoneyTransferNewRecordActivity$13.this.activity.paymentTypeSelector.setValueText(rentTypeMobileOutput.explanation);
				}
			}
		});
		quickMoneyTransferNewRecordActivity.rentTypeDialog.IconCompatParcelizer = false;
		quickMoneyTransferNewRecordActivity.paymentTypeSelector.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				AppConnectInternal.collectButtonClickEvent(view);
				// The dialog opens only while the activity is not STOPPED, the same guard the read
				// button uses.
				if (QuickMoneyTransferNewRecordActivity$13.this.activity.activityStatus != ActivityStatus.STOPPED) {
					QuickMoneyTransferNewRecordActivity$13.this.activity.rentTypeDialog.show();
				}
			}
		});
		quickMoneyTransferNewRecordActivity.recordNameInputView = (SimpleInputView) quickMoneyTransferNewRecordActivity.contentView.findViewById(R.id.recordNameInputView);
		// Two validators are added, each with its own message: money_transfer_empty_err and
		// money_transfer_text_error.
		quickMoneyTransferNewRecordActivity.recordNameInputView.RemoteActionCompatParcelizer(new Validator(quickMoneyTransferNewRecordActivity.getResources().getString(R.string.money_transfer_empty_err)));
		quickMoneyTransferNewRecordActivity.recordNameInputView.RemoteActionCompatParcelizer(new getSignature(quickMoneyTransferNewRecordActivity.getResources().getString(R.string.money_transfer_text_error)));
		// Limits on this form: record name 20 characters, description 35, recipient account 19.
		quickMoneyTransferNewRecordActivity.recordNameInputView.setMaxLength(20);
		quickMoneyTransferNewRecordActivity.recordNameInputView.setLabelText(quickMoneyTransferNewRecordActivity.getResources().getString(R.string.quick_money_transfer_new_record_record_name));
		quickMoneyTransferNewRecordActivity.recordNameInputView.setImeOptions(6);
		quickMoneyTransferNewRecordActivity.customAction = collectTouchEvent.MediaBrowserCompat$CustomActionResultReceiver;
	}
}
